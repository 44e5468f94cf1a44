package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public class TelephonyInfo extends BaseDetector implements SessionCallbacks
{
    public List<String> getSubscriberIdList()
    {
        List<String> subscriberIds = new ArrayList<String>();

        // Per-subscription ids are queried only on API 22 through 28.
        if (AndroidVersion.isAtLeast(22) &&
                !AndroidVersion.isAtLeast(29))
        {
            subscriberIds.addAll(getSubscriberIds());
        }

        // If nothing was collected, the SimInfoProvider value is used. The returned list therefore
        // always has at least one entry, which may be an empty string.
        if (subscriberIds.isEmpty())
        {
            subscriberIds.add(ServiceLocator2.getModule(SimInfoProvider.class).getImsiOrEmpty());
        }

        return subscriberIds;
    }

    @TargetApi(22)
    public final List<String> getSubscriberIds()
    {
        List<String> subscriberIds = new ArrayList<String>();

        // Without READ_PHONE_STATE this returns an empty list, so getSubscriberIdList falls back.
        if (PermissionUtils.arePermissionsGranted(android.Manifest.permission.READ_PHONE_STATE))
        {
            Context context = ServiceLocator2.getContext().getApplicationContext();
            TelephonyManager tm = getTelephonyManager();

            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            List<SubscriptionInfo> subscriptions = subscriptionManager.getActiveSubscriptionInfoList();
            if (!CollectionUtils.isNullOrEmpty(subscriptions))
            {
                // The try covers the whole loop. A throw for one subscription drops the remaining
                // ones but keeps the ids already added.
                try
                {
                    for (SubscriptionInfo subscription : subscriptions)
                    {
                        Object imsi = ReflectionHelper.callMethod(tm, "getSubscriberId", subscription.getSubscriptionId());
                        if (imsi != null)
                        {
                            subscriberIds.add((String) imsi);
                        }
                    }
                }
                catch (Throwable ignored)
                {
                    Logger3.error(TelephonyInfo.class, "${1268}", ignored);
                }
            }
        }

        return subscriberIds;
    }

    public String getDeviceId(int subId)
    {
        // From API 29 on, this always returns an empty string.
        if (!AndroidVersion.isAtLeast(29))
        {
            String deviceId = null;
            // Only slot 0 asks DeviceInfo2 first. If that gives nothing, getDeviceId and then
            // getDeviceIdGemini are tried by reflection while the result stays blank.
            if (subId == 0)
                deviceId = ServiceLocator2.getModule(DeviceInfo2.class).getDeviceId();

            if (StringUtils2.isBlank(deviceId))
            {
                TelephonyManager tm = getTelephonyManager();
                Object methodResultId = ReflectionHelper.callMethod(tm, "getDeviceId", subId);
                if (methodResultId != null)
                {
                    deviceId = (String) methodResultId;
                }

                if (StringUtils2.isBlank(deviceId))
                {
                    methodResultId = ReflectionHelper.callMethod(tm, "getDeviceIdGemini", subId);
                    if (methodResultId != null)
                    {
                        deviceId = (String) methodResultId;
                    }
                }
            }

            return Preconditions3.nullToEmpty(deviceId);
        }

        return Preconditions3.nullToEmpty(null);
    }

    public String getNetworkOperatorCode(int subId)
    {
        String networkOperatorCode = null;

        // Only slot 0 asks SimInfoProvider first. A blank result falls back to a reflective
        // TelephonyManager call with subId.
        if (subId == 0)
            networkOperatorCode = ServiceLocator2.getModule(SimInfoProvider.class).getNetworkOperator();

        if (StringUtils2.isBlank(networkOperatorCode))
        {
            TelephonyManager tm = getTelephonyManager();
            Object result = ReflectionHelper.callMethod(tm, "getNetworkOperator", subId);
            if (result != null)
            {
                networkOperatorCode = (String) result;
            }
        }

        return Preconditions3.nullToEmpty(networkOperatorCode);
    }

    public String getNetworkOperatorName(int subId)
    {
        String networkOperatorName = null;

        if (subId == 0)
            networkOperatorName = ServiceLocator2.getModule(SimInfoProvider.class).getNetworkOperatorName();

        if (StringUtils2.isBlank(networkOperatorName))
        {
            TelephonyManager tm = getTelephonyManager();
            Object result = ReflectionHelper.callMethod(tm, "getNetworkOperatorName", subId);
            if (result != null)
            {
                networkOperatorName = (String) result;
            }
        }

        return Preconditions3.nullToEmpty(networkOperatorName);
    }

    public int getPhoneCount()
    {
        Object count = ReflectionHelper.callMethod(getTelephonyManager(), "getPhoneCount");
        if (count != null)
        {
            return (Integer)count;
        }

        // Used when getPhoneCount cannot be called. A non-blank device id for slot 1 counts as two
        // SIMs. On API 29+ getDeviceId is always empty, so this gives 1.
        return hasSecondSim() ? 2 : 1;
    }

    public boolean hasSecondSim()
    {
        String second = getDeviceId(1);
        return !StringUtils2.isBlank(second);
    }

    public final TelephonyManager getTelephonyManager()
    {
        return (TelephonyManager) ServiceLocator2.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
