/*
 * Runs a pluggable Renderer on a background thread that draws frames onto this TextureView's
 * surface. startRendering stores the renderer and, once the surface is available, starts a fresh
 * RenderThread sized to the surface. A surface size change restarts it with the same renderer, and
 * surface destruction or release stops it. The thread calls setup once, then repeatedly locks the
 * canvas, draws a frame, posts it and sleeps for the frame delay until its running flag is
 * cleared.
 */
package com.quanorix.ems.gui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.lang.ref.WeakReference;

public class TextureAnimationView extends TextureView
        implements TextureView.SurfaceTextureListener {

    public RenderThread renderThread;
    public Renderer renderer;

    /**
     * Last surface size reported by the listener callbacks. Each new thread is created with these
     * values.
     */
    public int surfaceWidth;
    public int surfaceHeight;

    public TextureAnimationView(Context context) {
        this(context, null, 0);
    }

    public TextureAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public final void initView() {
        // Non-opaque so transparent pixels show what is behind the view.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public void stopRenderThread() {
        final RenderThread thread = renderThread;

        if (thread != null) {
            RenderThread.stopThread(thread);

            // Blocks the caller until the thread has exited and retries the join after each
            // interrupt, so the old thread is done before a new one draws.
            boolean retry = true;
            while (retry) {
                try {
                    renderThread.join();
                    retry = false;
                } catch (InterruptedException e) {
                    // we will try it again and again...
                }
            }
        }
    }

    public void startRendering(Renderer renderer) {
        // Clears the renderer field, but the parameter still holds the renderer, so the callbacks
        // can pass the current field here.
        release();

        this.renderer = renderer;

        // Without an available surface the renderer is only stored, and onSurfaceTextureAvailable
        // starts it later.
        if (renderer != null && isAvailable()) {
            renderThread = new RenderThread(this, surfaceWidth, surfaceHeight);
            RenderThread.startThread(renderThread, this.renderer);
        }
    }

    public void release() {
        stopRenderThread();

        this.renderer = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        startRendering(renderer);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stopRenderThread();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        startRendering(renderer);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public interface Renderer {
        long getFrameDelay();

        void setup(int width, int height);

        void drawFrame(Canvas canvas);

        void cleanup();
    }

    public static class RenderThread extends Thread {

        public final WeakReference<TextureAnimationView> viewRef;
        public final int width;
        public final int height;
        public Renderer renderer;
        /**
         * Read by the render loop on its own thread. volatile makes the change from halt() visible
         * there.
         */
        public volatile boolean running;

        public final Object lock = new Object();

        public static void startThread(RenderThread thread, Renderer renderer) {
            thread.begin(renderer);
        }

        public static void stopThread(RenderThread thread) {
            thread.halt();
        }

        public final void setRunning(boolean running) {
            synchronized (lock) {
                this.running = running;
            }
        }

        public final void begin(Renderer renderer) {
            this.renderer = renderer;
            setRunning(true);
            // A Thread can be started only once, so each start needs a new RenderThread.
            start();
        }

        public final void halt() {
            setRunning(false);
        }

        public RenderThread(TextureAnimationView view, int width, int height) {
            // Held weakly so the running thread alone does not keep the view reachable.
            this.viewRef = new WeakReference<>(view);
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {

            renderer.setup(width, height);

            Canvas canvas;
            while (running) {

                TextureAnimationView view = viewRef.get();
                if (view != null) {

                    renderer.cleanup();

                    canvas = null;
                    try {
                        // A null dirty rect locks the whole surface. The finally block posts the
                        // canvas even if drawFrame throws.
                        canvas = view.lockCanvas(null);
                        if (canvas != null) {
                            renderer.drawFrame(canvas);
                        }
                    } finally {
                        if (canvas != null) {
                            view.unlockCanvasAndPost(canvas);
                        }
                    }

                    try {
                        Thread.sleep(renderer.getFrameDelay());
                    } catch (InterruptedException e) {
                        // interrupted
                    }
                }
            }
        }
    }
}
