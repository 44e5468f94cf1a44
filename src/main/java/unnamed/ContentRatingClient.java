/*
 * Looks up content ratings for app packages on a remote service and applies the changed ones to
 * the packages. fetchAll splits the packages into batches; fetchBatch turns each batch into a JSON
 * array, sends it with fetchRatings and merges the parsed RatingEntry list back. Every request
 * carries an authorization value computed from accountName, userId and countryCodeSalt and cached
 * in cachedUrlKey, so configure has to supply both names first. A reply made of one entry with
 * response code 4 carries a new salt, which is adopted before the batch is sent again.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

public class ContentRatingClient {

    /**
     * Third input to the authorization value; replaced through setSalt by the salt that a code-4
     * reply sends.
     */
    public int countryCodeSalt = 1234;
    public String accountName;
    public String userId;
    /**
     * Authorization value last computed by rebuildUrl; stays null until both accountName and
     * userId are non-blank.
     */
    public String cachedUrlKey;
    public String fallbackUrl;

    public final HttpDownloader buildRequest(final String url) {
        HttpDownloader.Builder builder = new HttpDownloader.Builder();
        builder.setUrl(url);
        builder.setFlags(6);
        // The authorization is the cached value from getUrl, not the URL passed in.
        builder.setAuthorization(getUrl());

        return builder.build();
    }

    public final String getUrl() {
        // Computes the value lazily on first use; if accountName or userId is still blank,
        // rebuildUrl changes nothing and the blank value is returned.
        if (StringUtils2.isBlank(cachedUrlKey)) {
            rebuildUrl();
        }
        return cachedUrlKey;
    }

    public final List<RatingEntry> fetchRatings(String payload) {
        logRequest(payload);

        List<RatingEntry> result = new LinkedList<>();

        HttpDownloader nc = null;
        try {
            nc = buildRequest("https://play.ratings.example/contentRating/2");
            // The body is read before the response code is checked, so the primary result is kept
            // unless the fallback replaces it.
            result = readResponse(nc, payload);
            int code = nc.fetchResponseCode();
            nc.disconnect2();
            // Clearing nc after each normal disconnect keeps the finally block from disconnecting
            // twice; that block only acts when an exception left a connection open.
            nc = null;
            // Example: code -10 with a fallbackUrl set sends the same payload there and returns
            // that list instead; without a fallbackUrl the primary list is returned.
            if (code == -10 && !StringUtils2.isBlank(fallbackUrl)) {
                nc = buildRequest(fallbackUrl);
                result = readResponse(nc, payload);
                nc.disconnect2();
                nc = null;
            }
        } finally {
            if (nc != null) {
                nc.disconnect2();
            }
        }

        return result;
    }

    public final void logRequest(String request) {
        LegacyEventBus.emit(AppResolverSpec.class, ">>>Request:\n", request, "\n");
    }

    public final void logResponse(StringBuilder buffer) {
        LegacyEventBus.emit(AppResolverSpec.class, ">>>Response:\n", buffer.toString(), "\n");
    }

    public final List<RatingEntry> readResponse(HttpDownloader nc, String payload) {
        List<RatingEntry> result = Collections.emptyList();
        // An upload that fails or a blank response body both yield an empty immutable list.
        if (nc.uploadString(payload)) {
            StringBuilder buffer = new StringBuilder();
            nc.downloadToBuilder(buffer);
            logResponse(buffer);
            if (!StringUtils2.isBlank(buffer.toString())) {
                result = parseRatings(buffer.toString());
            }
        }

        return result;
    }

    public final List<RatingEntry> parseRatings(String response) {
        List<RatingEntry> ratings = new LinkedList<>();
        try {
            JsonReader jsonReader = new JsonReader(new StringReader(response));
            RatingEntry rt;
            // Accepts a top-level array of objects or bare objects and skips other values. For
            // [{..},{..}] the BEGIN_ARRAY case opens the array and reads the first object,
            // BEGIN_OBJECT reads the second, and the loop stops at the array end, where hasNext is
            // false.
            while (jsonReader.hasNext() && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                switch (jsonReader.peek()) {
                    case END_ARRAY:
                        jsonReader.endArray();
                        break;
                    case BEGIN_ARRAY:
                        jsonReader.beginArray();
                        rt = readEntry(jsonReader);
                        ratings.add(rt);
                        break;
                    case BEGIN_OBJECT:
                        rt = readEntry(jsonReader);
                        ratings.add(rt);
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.close();
        } catch (IOException e) {
        }
        // A read error such as malformed JSON ends parsing and returns the entries read so far.
        return ratings;
    }

    public List<AppPackage> fetchBatch(final List<AppPackage> batch, final String countryCode) {
        List<AppPackage> result = new LinkedList<>();
        JSONStringer stringer = new JSONStringer();
        try {
            // Each request element carries the package's secondary text as id, its note as vS and
            // the shared country code.
            stringer.array();
            for (AppPackage detailBundle : batch) {
                stringer.object().key("id")
                        .value(detailBundle.getSecondaryText()).key("vS")
                        .value(detailBundle.getNote()).key("countryCode")
                        .value(countryCode).endObject();
            }
            stringer.endArray();
        } catch (JSONException e) {
            Logger3.error(ContentRatingClient.class,
                    "${1328}", e);
        }
        // Up to three attempts, with a one-second pause before each attempt after the first; only
        // an empty reply triggers another attempt.
        int maxRetries = 3;
        boolean retry = false;

        do {
            if (retry) {

                try {
                    Thread.sleep(1000);
                } catch (Throwable t) {
                    Logger3.error(ContentRatingClient.class,
                            "${1329}", t);
                }
            }
            List<RatingEntry> rawRatings = fetchRatings(stringer.toString());
            // A salt reply is answered once per attempt by adopting its salt and resending; if the
            // resend is again a salt reply, nothing is merged and, as that list is not empty, the
            // loop ends.
            if (shouldRetry(rawRatings)) {
                setSalt(rawRatings.get(0).salt);
                rawRatings = fetchRatings(stringer.toString());
            }
            if (!shouldRetry(rawRatings)) {
                result = mergeRatings(batch, rawRatings);
            }
            retry = rawRatings.isEmpty();

            --maxRetries;
        } while (retry && maxRetries > 0);

        return result;
    }

    public final boolean shouldRetry(List<RatingEntry> rawRatings) {
        // Exactly one entry with response code 4 marks a reply that only carries a new salt.
        return rawRatings.size() == 1 && rawRatings.get(0).responseCode == 4;
    }

    public List<AppPackage> fetchAll(List<AppPackage> workload, String countryCode) {
        List<AppPackage> result = new LinkedList<>();
        try {
            // Each list from ListUtils.partitionList with size 100 is one request; an exception
            // stops the remaining batches but keeps the packages already collected.
            for (List<AppPackage> bundlesList : ListUtils.partitionList(workload, 100)) {
                result.addAll(fetchBatch(bundlesList, countryCode));
            }
        } catch (Exception e) {
            Logger3.error(ContentRatingClient.class,
                    "${1327}", e);
        }
        return result;
    }

    public final List<AppPackage> mergeRatings(List<AppPackage> workload, List<RatingEntry> ratings) {
        List<AppPackage> result = new LinkedList<>();
        Map<String, AppPackage> workloadAsMap = new HashMap<>();
        for (AppPackage bundle : workload) {
            // Packages are keyed by secondary text, the same value sent as id, so a later package
            // with equal text replaces an earlier one.
            workloadAsMap.put(bundle.getSecondaryText(), bundle);
        }
        for (RatingEntry rt : ratings) {
            if (!StringUtils2.isBlank(rt.id) && workloadAsMap.containsKey(rt.id)) {
                AppPackage detailBundle = workloadAsMap.get(rt.id);
                // Raw codes from the reply become enum values through fromValue; a category that
                // differs from the local one counts as a change only when the remote category is
                // not UNKNOWN.
                AppPackage.AppType remoteType = AppPackage.AppType.fromValue(rt.majorVersion);
                AppPackage.AppCategory remoteToolkitId =
                        AppPackage.AppCategory.fromValue(rt.minorVersion);

                AppPackage.AccessLevel remoteCountryRating = AppPackage.AccessLevel.fromValue(rt.countryRating);
                int remoteAgeRating = rt.ageRating;
                //Check if value was changed - put it to result
                if (remoteType != detailBundle.getType2()
                        || (remoteToolkitId != detailBundle.getCategory() && remoteToolkitId != AppPackage.AppCategory.UNKNOWN)
                        || remoteCountryRating != detailBundle.getAccessLevel()
                        || remoteAgeRating != detailBundle.getSortOrder()) {
                    // A changed package is added to the result and all four fields are overwritten
                    // in place, so the caller's package objects are updated too.
                    result.add(detailBundle);
                    //Change properties
                    detailBundle.setType(remoteType);
                    detailBundle.setCategory(remoteToolkitId);
                    detailBundle.setAccessLevel(remoteCountryRating);
                    detailBundle.setSortOrder(remoteAgeRating);
                }
            }
        }
        return result;
    }

    public final RatingEntry readEntry(JsonReader reader) throws IOException {
        RatingEntry rt = new RatingEntry();
        reader.beginObject();
        // Reads fields until the object ends; keys pass through StringUtils2.toLowerCaseUs before
        // matching, unknown keys are skipped, and fields absent from the object stay 0 or null.
        while (reader.hasNext() && reader.peek() != JsonToken.END_OBJECT && reader.peek() != JsonToken.END_DOCUMENT) {
            final String nextName = StringUtils2.toLowerCaseUs(reader.nextName());
            switch (nextName) {
                case "resp":
                    rt.responseCode = reader.nextInt();
                    break;
                case "salt":
                    rt.salt = reader.nextInt();
                    break;
                case "ac":
                    // The ac value is two numbers joined by a dot, e.g. "3.7" gives majorVersion 3
                    // and minorVersion 7; any other number of parts, or a non-numeric part, is
                    // logged.
                    String[] parts = reader.nextString().split("\\.");
                    if (parts.length == 2) {
                        try {
                            rt.majorVersion = Integer.parseInt(parts[0]);
                            rt.minorVersion = Integer.parseInt(parts[1]);
                        } catch (NumberFormatException e) {
                            Logger3.error(ContentRatingClient.class,
                                    "${1330}", e);

                        }
                    } else {
                        Logger3.error(ContentRatingClient.class,
                                "${1331}");
                    }
                    break;
                case "cr":
                    rt.countryRating = reader.nextInt();
                    break;
                case "ar":
                    rt.ageRating = reader.nextInt();
                    break;
                case "vS":
                    reader.nextInt();
                    break;
                case "id":
                    rt.id = reader.nextString();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return rt;
    }

    public void configure(String accountName, String userId) {
        this.accountName = accountName;
        this.userId = userId;
        rebuildUrl();
    }

    public void setSalt(int salt) {
        countryCodeSalt = salt;
        // Rebuilding here makes the resend in fetchBatch carry the new salt.
        rebuildUrl();
    }

    public void setFallbackUrl(String url) {
        fallbackUrl = url;
    }

    public final void rebuildUrl() {
        if (!StringUtils2.isBlank(accountName) && !StringUtils2.isBlank(userId)) {
            cachedUrlKey = Sha1Helper.computeSignatureWithInt(accountName, userId, countryCodeSalt);
        }
    }

    /**
     * One parsed element of the reply, filled by readEntry from the keys resp, salt, ac, cr, ar
     * and id.
     */
    public static class RatingEntry {
        public int countryRating;
        public int ageRating;
        public int majorVersion;
        public int minorVersion;
        public String id;
        public int salt;
        public int responseCode;
    }
}
