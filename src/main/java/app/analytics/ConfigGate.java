/*
 * Holds the app's config as one ConfigBean in LiveData and answers every config query from its
 * current value, plus a few flags kept in SettingsStore. Facade reads configLiveData on every
 * call, so a config set later changes all answers at once, and enabledLiveData follows it by
 * mapping. ConfigManager keeps a separate integer status, -1 until one is set, from which its
 * checks derive. ConfigApi declares a Retrofit GET to a URL given per call.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.Gson;
import com.prirara.face.future.model.ConfigBean;

import decoder.StringDecoder;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The app's config facade. Its state is one {@link ConfigBean}, published through LiveData (the bean's own
 * defaults until a config is posted), plus the flags it keeps in {@link SettingsStore}. The remote source of the
 * config is hidden: this build fetches none.
 */
public final class ConfigGate {

    public static final Facade instance = new Facade();

    private ConfigGate() {
    }

    public static final class Facade {
        /**
         * Starts with a default bean, so getValue is non-null from the first call and the getters
         * below need no null check unless null is set later.
         */
        private final MutableLiveData<ConfigBean> configLiveData = new MutableLiveData<>(new ConfigBean());
        /**
         * Transformations.map only updates while it has an active observer, so its value can be
         * stale or null when read without one; isEnabled reads the config directly for that
         * reason.
         */
        private final LiveData<Boolean> enabledLiveData = Transformations.map(configLiveData, config -> config.getEnabled() != 0);

        private Facade() {
        }

        public MutableLiveData<ConfigBean> getConfigLiveData() {
            return configLiveData;
        }

        public LiveData<Boolean> getEnabledLiveData() {
            return enabledLiveData;
        }

        private ConfigBean config() {
            return configLiveData.getValue();
        }

        public int getStatusCode() {
            return config().getStatusCode();
        }

        public int getMode() {
            return config().getMode();
        }

        public int getDefaultState() {
            return config().getDefaultState();
        }

        public boolean isEnabled() {
            return config().getEnabled() != 0;
        }

        public int getMaxAttempts() {
            return config().getMaxAttempts();
        }

        public int getBatchSize() {
            return config().getBatchSize();
        }

        public int getCheckInterval() {
            return config().getCheckInterval();
        }

        public String getTag() {
            return config().getTag();
        }

        /**
         * The context is not used; the channel comes only from the config.
         */
        public String resolveChannel(Context context) {
            return config().getChannel();
        }

        public boolean isFeatureEnabled() {
            // True as long as any config value is set, which holds from construction until null is
            // set.
            return configLiveData.getValue() != null;
        }

        // A config that came with a status (the default is -1) is one the app can act on.
        public boolean isConfigValid() {
            return getStatusCode() >= 0;
        }

        public String getConfig() {
            // A new Gson serialises the current bean on each call; a null value gives the text
            // "null".
            return new Gson().toJson(config());
        }

        // The VIP override, the device whitelist and pending purchases come from the hidden remote config,
        // which this build does not have: they stay off.
        public boolean isOverrideEnabled() {
            return false;
        }

        public boolean isVipOverride() {
            return false;
        }

        public int getVipTypeOverride() {
            return 0;
        }

        public boolean isLocalWhitelisted() {
            return false;
        }

        public boolean isPendingAllowed() {
            return false;
        }

        public void saveDefaultFlag() {
            // The key is built by the same decode call as in shouldSkipFetch, so the flag saved
            // here is the one read there.
            SettingsStore.instance.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }

        public boolean shouldSkipFetch() {
            return SettingsStore.instance.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }

        public int getUseCount() {
            return SettingsStore.instance.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }

        public void openUrl(Activity activity, String target) {
            // The target is appended to a decoded prefix and opened by whatever activity handles
            // ACTION_VIEW; with no handler startActivity throws ActivityNotFoundException.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + target)));
        }
    }

    /** The device check's status: -1 until a check reports one. */
    public static final class ConfigManager {
        public static final ConfigManager instance = new ConfigManager();

        /**
         * Seeded with -1 so getStoredStatus can unbox from the first call; setting null would make
         * it throw when unboxed.
         */
        private final MutableLiveData<Integer> statusLiveData = new MutableLiveData<>(-1);

        private ConfigManager() {
        }

        public MutableLiveData<Integer> getStatusLiveData() {
            return statusLiveData;
        }

        public int getStoredStatus() {
            return statusLiveData.getValue();
        }

        public int getCount() {
            return getStoredStatus();
        }

        public boolean isEnabled() {
            // With status s, isEnabled holds for s >= 0 and hasBlockedApp for s > 0: -1 gives both
            // false, 0 gives enabled and not blocked, 3 gives both true.
            return getStoredStatus() >= 0;
        }

        public boolean hasBlockedApp() {
            return getStoredStatus() > 0;
        }
    }

    public interface ConfigApi {
        @GET
        Call<ResponseBody> fetchPackage(@Url String url);
    }
}
