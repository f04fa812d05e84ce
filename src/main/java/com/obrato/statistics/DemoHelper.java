/*
 * Obtains the device OAID through MdidSdkHelper and passes it to the AppIdsUpdater given at
 * construction. getDeviceIds first hands PEM text read from assets to a hidden MdidSdkHelper
 * method by reflection, then starts the SDK with this object as listener. The SDK answers through
 * OnSupport, which forwards the OAID. isCertInit is the only state kept between calls.
 */
package com.obrato.statistics;

import android.content.Context;

import androidx.annotation.Keep;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import strings.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

@Keep
public class DemoHelper implements IIdentifierListener {
    public static final String TAG = StringDecoder.decode(new byte[] {},new byte[] {});

    public static final String ASSET_FILE_NAME_CERT = StringDecoder.decode(new byte[] {},new byte[] {});

    private final AppIdsUpdater appIdsUpdater;
    /**
     * Becomes true once the certificate step reports success or throws; a false result leaves it
     * unset, so the next getDeviceIds retries.
     */
    private boolean isCertInit = false;

    public boolean isSDKLogOn = true;

    public DemoHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    static {
        // A failure to load the native library is swallowed so that class initialization still
        // succeeds.
        try {
            System.loadLibrary(StringDecoder.decode(new byte[] {},new byte[] {}));
        } catch (Throwable e) {
        }
    }

    public static String loadPemFromAssetFile(Context context, String assetFileName) {
        try {
            InputStream is = context.getAssets().open(assetFileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            // Every line gets a '\n', so lines "A" and "B" give "A\nB\n", whatever the original
            // line endings.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException exception) {
            // An absent or unreadable asset yields an empty string, which is still passed to the
            // certificate call.
            return "";
        }
    }
    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // isSupport is ignored; the OAID is forwarded unchecked whenever a supplier and an updater
        // exist.
        if (_supplier == null) {
            return;
        }

        if (appIdsUpdater == null) {
            return;
        }

        String OAID = _supplier.getOAID();
        appIdsUpdater.onOaidAvailable(OAID);
    }
    public void getDeviceIds(Context cxt) {
        try {
            if (!isCertInit) {
                // Hands the certificate from the assets to a hidden MdidSdkHelper method once
                try {
                    Method m = MdidSdkHelper.class.getDeclaredMethod(StringDecoder.decode(new byte[] {},new byte[] {}), Context.class, String.class);
                    m.setAccessible(true);
                    // A null result fails unboxing and lands in the catch below, which marks the
                    // step done.
                    isCertInit = (Boolean) m.invoke(null, cxt, loadPemFromAssetFile(cxt, ASSET_FILE_NAME_CERT));
                } catch (Throwable throwable) {
                    isCertInit = true;
                }
            }
            // Runs on every call; its return code is discarded and any throwable is only printed.
            MdidSdkHelper.InitSdk(cxt, isSDKLogOn, this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    public void onSupport(IdSupplier _supplier) {
        if (_supplier == null) {
            return;
        }

        if (appIdsUpdater == null) {
            return;
        }

        String OAID = _supplier.getOAID();
        appIdsUpdater.onOaidAvailable(OAID);
    }

    /**
     * 更新回调
     */
    public interface AppIdsUpdater {
        /**
         * 当oaid可用的时候执行回调
         */
        void onOaidAvailable(String oaid);
    }
}
