package com.quanorix.ems2.tele2;

import android.content.res.Resources;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import unnamed.CipherUtil;
import unnamed.IdGenerator;

/**
 * AppStartSetUp's application in a build whose bundled configuration (res/raw/custom.xml,
 * encrypted with the bundled key, which the app's start reads) holds the values a subclass gives:
 * e.g. the store (distribution channel).
 */
public abstract class ConfiguredApplication extends AppStartSetUp.SetUpApplication {

    public Resources resources;

    /** The configuration's values, as {@code <value id="...">...</value>} elements. */
    public abstract String values();

    @Override
    public Resources getResources() {
        if (resources == null) {
            Resources base = super.getResources();
            resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public InputStream openRawResource(int id) {
                    if (id != R.raw.custom) {
                        return super.openRawResource(id);
                    }
                    String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><settings>" + values() + "</settings>";
                    return CipherUtil.createEncryptStream(IdGenerator.BUNDLED_KEY,
                            new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
                }
            };
        }
        return resources;
    }

    /** The Google Play build with store billing on. */
    public static class GooglePlay extends ConfiguredApplication {
        @Override
        public String values() {
            return "<value id=\"storeName\">GooglePlay</value><value id=\"billingEnabled\">true</value>";
        }
    }
}
