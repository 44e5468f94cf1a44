/*
 * Holds a fetched config snapshot: a JSON object of configs, a fetch time and a JSON array of
 * experiments. A merged JSONObject holding all three under fixed keys is built once in the
 * constructor. equals, hashCode and toString all work on that merged object, and fromJson reads
 * the same keys. The Builder starts from empty configs, the epoch time and no experiments.
 */
package unnamed;

import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
  public JSONObject configs;
  public Date fetchTime;
  public JSONArray experiments;
  public JSONObject merged;

  /** This is the default config value {@link Date} if one was not specified by the caller. */
  public static final Date EPOCH = new Date(0L);

  public static Date getEpoch() {
    return EPOCH;
  }

  public static ConfigContainer fromJson(JSONObject jsonObject) throws JSONException {
    return new ConfigContainer(
        jsonObject.getJSONObject("configs_key"),
        new Date(jsonObject.getLong("fetch_time_key")),
        jsonObject.getJSONArray("abt_experiments_key"));
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public JSONArray getExperiments() {
    return experiments;
  }

  public JSONObject getConfigs() {
    return configs;
  }

  public Date getFetchTime() {
    return fetchTime;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof ConfigContainer)) {
      return false;
    }

    ConfigContainer other = (ConfigContainer) o;
    // other.toString() is the other container's merged JSON text, so two containers are equal when
    // their serialized snapshots are identical text.
    return merged.toString().equals(other.toString());
  }

  @Override
  public int hashCode() {
    return merged.toString().hashCode();
  }

  @Override
  public String toString() {
    return merged.toString();
  }

  public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray experiments)
      throws JSONException {
    JSONObject merged = new JSONObject();
    merged.put("configs_key", configs);
    // The time is stored as milliseconds; a null fetchTime throws NullPointerException at this
    // point.
    merged.put("fetch_time_key", fetchTime.getTime());
    merged.put("abt_experiments_key", experiments);

    this.configs = configs;
    this.fetchTime = fetchTime;
    this.experiments = experiments;
    this.merged = merged;
  }

  public static class Builder {
    public JSONObject configs;
    public Date fetchTime;
    public JSONArray experiments;

    public Builder() {
      configs = new JSONObject();
      fetchTime = getEpoch();
      experiments = new JSONArray();
    }

    public ConfigContainer build() throws JSONException {
      return new ConfigContainer(configs, fetchTime, experiments);
    }

    public Builder withConfigsMap(Map<String, String> newConfigsMap) {
      configs = new JSONObject(newConfigsMap);
      return this;
    }

    public Builder withConfigs(JSONObject newConfigs) {
      try {
        // Copies by serializing and parsing again, so later edits to the caller's object do not
        // reach the builder.
        configs = new JSONObject(newConfigs.toString());
      } catch (JSONException e) {
        // keeps the previous configs
      }
      return this;
    }

    public Builder withExperiments(JSONArray newExperiments) {
      try {
        // Copies the array the same way as withConfigs, for the same reason.
        experiments = new JSONArray(newExperiments.toString());
      } catch (JSONException e) {
        // keeps the previous experiments
      }
      return this;
    }

    public Builder withFetchTime(Date newFetchTime) {
      fetchTime = newFetchTime;
      return this;
    }
  }
}
