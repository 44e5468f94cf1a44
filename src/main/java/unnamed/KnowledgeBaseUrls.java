package unnamed;

import android.net.Uri;

/**
 * Builder class for KnowledgeBase URLs
 */
public class KnowledgeBaseUrls  {

    /**
     * Build KnowledgeBase URL for correct locale
     *
     * @param articleId ID of article to lead to
     * @return URI for given article in current locale
     */
    public static Uri buildKnowledgeBaseUri(String articleId) {
        // The locale tag is read on every call, so a locale change shows up in the next URL built.
        String locale = ResourceUtils.getDefaultLocaleTag();
        Uri uri = new Uri.Builder()
                .scheme("https")
                .authority("go.vendor.example")
                .path("knowledgebase")
                .appendQueryParameter("lng", locale)
                .appendQueryParameter("KBID", articleId)
                .build();

        return uri;
    }

}
