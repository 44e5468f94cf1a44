package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanorix.framework.commands.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The wizard's other-products page asks for a search of the maker's products and shows its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ConflictingProductsTest {

    /** Answers the search request as ProductsSyncController does, with one product. */
    public static class Search implements CommandHandler {
        public int requests;

        @Handler(declaredIn = SettingsKeys8.class, key = SettingsKeys8.KeyNames.PRODUCT_LIST_REFRESH)
        public void onRefreshProducts() {
            requests++;
            EventBus3.executeWithParams(SettingsKeys8.listKey,
                    Collections.singletonList(new AppPackage("Other", "/data/app/other.apk", "com.example.other")));
        }
    }

    @Test
    public void theSearchIsRequestedAndItsAnswerShown() {
        HandlerRegistry registry = new HandlerRegistry();
        Search search = new Search();
        registry.registerHandler(search);
        registry.markStarted();
        EventBus3.setBus(registry);
        AppComponentRegistry.getInstance().register(TaskQueueAdapter.class, new SettingsStorage());
        try {
            ConflictingProductsViewModel model = new ConflictingProductsViewModel();
            assertEquals(1, search.requests);
            assertNull(model.getConflictingProducts().getValue());

            shadowOf(Looper.getMainLooper()).idle();
            List<AppPackage> products = model.getConflictingProducts().getValue();
            assertEquals(1, products.size());
            assertEquals("com.example.other", products.get(0).getKey());
        } finally {
            AppComponentRegistry.getInstance().unregister(TaskQueueAdapter.class);
        }
    }
}
