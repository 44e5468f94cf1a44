package unnamed;

/**
 * The third browser module of the web protection manager (ComponentRegistry adds it after
 * BrowserBlockPageController and BlockPageController). BlockPageController protects the browsers
 * that publish their pages through a content provider (BrowserAppDetector's resolvers) and runs
 * only below API 23; this module is the same content-provider protection from API 23 on, so the
 * browsers that still publish their pages there are protected on every version. The manager keeps
 * a module only while it runs (ModuleManagerBase.addModule), so exactly one of the two is kept.
 */
public class ContentBlockController extends BlockPageController {

    @Override
    public boolean isRunning() {
        return AndroidVersion.isSdkAtLeast(23);
    }
}
