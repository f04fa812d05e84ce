/*
 * Registers named configurations with an underlying native-style dispatcher, initializing it once
 * on first registration, and hands out per-name sessions and token updates. register derives a
 * name, runs init if needed, serializes the config into a positional JSON array and stores the
 * config only if the dispatcher accepts it. getSession and activate look configs up by that same
 * name, and activate moves the config's observers into the shared set that dispatchToken notifies.
 * The static synchronized methods all lock TokenManager.class, so the calls from register into
 * init and from activate into getSession re-enter a lock they already hold.
 */
package ms.bz.bd.c.token;

import android.content.Context;
import android.text.TextUtils;

import com.volcengine.mobsecBiz.metasec.listener.PglITokenObserver;

import sdk.AdLogger;
import sdk.ActivityCallback;
import sdk.SdkInitializer;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;

/**
 * Token 管理类
 */
public class TokenManager {
    /**
     * Keyed by the name register derives, not by any host value; getSession and activate must be
     * given that same name to find an entry.
     */
    public static final Map<String, a> configs = new ConcurrentHashMap<>();

    /**
     * 注册配置并在首次调用时初始化 SDK，注册成功返回 true
     */
    public static synchronized boolean register(Context context, a config,
            String appName, String channel) {
        // Each failed precondition throws NullPointerException with a message produced by pblk.a.
        if (context == null) {
            throw new NullPointerException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
        }
        if (config == null) {
            throw new NullPointerException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
        }
        String name;
        // The name is l丨 when it is non-empty, otherwise i1LII; if both are null or empty,
        // registration fails with an exception rather than returning false.
        if (config.l丨 != null && config.l丨.length() > 0) {
            name = config.l丨;
        } else {
            name = config.i1LII;
        }
        if (name == null || name.length() <= 0) {
            throw new NullPointerException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
        }

        // Initialization runs before the duplicate check, so even a rejected duplicate
        // registration triggers the one-time init.
        if (!initialized) {
            synchronized (TokenManager.class) {
                if (!initialized) {
                    init(context, appName);
                    initialized = true;
                }
            }
        }

        // A repeated name returns false and leaves the first config in place.
        if (configs.containsKey(name)) {
            return false;
        }

        // The array has no keys, so the order of these put calls alone tells the values apart: 13
        // scalar entries followed by two nested arrays, 15 elements in all.
        JSONArray array = new JSONArray();
        array.put(config.l丨(config.l丨));
        array.put(config.l丨(config.丨LIIILIi));
        array.put(config.l丨(config.i1LII));
        array.put(config.l丨(config.丨iI1丨));
        array.put(config.l丨(n1.l丨()));

        array.put(config.l丨(config.丨i));
        array.put(config.l丨(config.iLlI丨1丨丨));
        array.put(config.l丨(config.丨丨l丨丨ll));

        array.put(config.l丨(config.ii丨Iill));
        array.put(config.l丨(config.li));
        array.put(String.valueOf(config.丨l丨Lili));
        array.put(String.valueOf(config.LanvaVio));
        array.put(String.valueOf(config.丨1L));

        JSONArray array_exts = new JSONArray();
        // Entries with null or empty keys are skipped, and each kept pair is flattened as key then
        // value, so two entries yield a nested array of four strings.
        for (Map.Entry<String, String> ext : config.lLiILL丨.entrySet()) {
            if (!TextUtils.isEmpty(ext.getKey())) {
                array_exts.put(config.l丨(ext.getKey()));
                array_exts.put(config.l丨(ext.getValue()));
            }
        }
        array.put(array_exts);

        JSONArray array_extra = new JSONArray();
        for (Map.Entry<String, String> ext : config.i丨.entrySet()) {
            if (!TextUtils.isEmpty(ext.getKey())) {
                if (ext.getKey().equals("")
                        && TextUtils.equals(ext.getValue(), "")) {
                    t0.iLlI丨1丨丨 = false;
                }
                array_extra.put(config.l丨(ext.getKey()));
                array_extra.put(config.l丨(ext.getValue()));
            }
        }
        array.put(array_extra);

        // The dispatcher's answer is cast to boolean, and only true lets the config be stored.
        boolean result = (boolean) pblb.丨丨l丨丨ll(67108865, array.toString());
        if (!result) {
            return false;
        }

        configs.put(name, config);

        return true;
    }

    /**
     * 获取已注册配置对应的会话，未初始化或未注册时返回 null
     */
    public static synchronized Session getSession(String sdkHost) {
        if (sdkHost == null) {
            throw new NullPointerException((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
        }

        // Before init has completed, no session exists for any name.
        if (!initialized) {
            return null;
        }

        // The dispatcher's result is cast to Long and passed to the returned object along with the
        // config.
        Object result = pblb.丨丨l丨丨ll(67108866, sdkHost);
        if (result == null) {
            return null;
        }

        a config = configs.get(sdkHost);
        if (config == null) {
            return null;
        }

        // A new Session object is built on every call.
        return new m0(config, ms.bz.bd.c.Pgl.pgla.丨i().l丨, (Long) result);
    }

    /**
     * Copy-on-write iteration means dispatchToken loops over a snapshot, and the set ignores an
     * observer added twice.
     */
    public static Set<PglITokenObserver> observers = new CopyOnWriteArraySet<>();

    /**
     * 观察token监听器注册
     */
    public static synchronized void activate(String sdkHost) {
        // Activation is skipped silently when pgla.丨i().l丨 is unset, when no session exists, or
        // when the name is unregistered.
        if (ms.bz.bd.c.Pgl.pgla.丨i().l丨 == null) {
            return;
        }

        a config = configs.get(sdkHost);
        if (getSession(sdkHost) == null || config == null) {
            return;
        }

        // Observers are only ever added, never removed, so they receive every later dispatchToken
        // call.
        observers.addAll(config.lI1L1lIIL);

        ActivityCallback logger = AdLogger.get(sdkHost);
        if (logger != null) {
            logger.log((String) pblk.a(16777217, 0, 0L, "", new byte[]{}));
        }
    }

    /**
     * Volatile so the unlocked check in register sees a value set by another thread.
     */
    public static volatile boolean initialized;

    /**
     * 初始化 SDK 并注册事件处理器
     */
    public static synchronized void init(Context context, String appName) {
        if (!initialized) {
            // Only the application context is passed on, so no Activity is retained.
            Context appContext = context.getApplicationContext();
            ms.bz.bd.c.Pgl.pgla.丨i().iLlI丨1丨丨(appContext);

            pblt.l丨(appContext, appName);
            pblk.a(16777217, 0, 0L, "", new byte[]{});

            // 监听事件注册
            pblb.ii丨Iill(16777218, new l());
            // Each handler instance is registered under its own integer key.
            pblb.ii丨Iill(16777217, new w());
            pblk.a(16777217, 0, 0L, "", new byte[]{});
            // 监听事件注册
            pblb.ii丨Iill(16777219, new f0());
            pblb.ii丨Iill(16777221, new g0());
            pblb.ii丨Iill(16777222, new h0());
            pblb.ii丨Iill(16777223, new i0());
            pblb.ii丨Iill(16777224, new j0());
            pblb.ii丨Iill(16777225, new k0());
            pblb.ii丨Iill(16777226, new l0());
            pblb.ii丨Iill(16777228, new b());
            pblb.ii丨Iill(16777232, new c());
            pblb.ii丨Iill(16777233, new d());
            pblb.ii丨Iill(16777235, new e());
            pblb.ii丨Iill(16777238, new f());
            pblb.ii丨Iill(16777239, new g());
            pblb.ii丨Iill(16777241, new h());
            pblb.ii丨Iill(16777242, new i());
            pblb.ii丨Iill(16777243, new j());
            pblb.ii丨Iill(16777244, new k());
            pblb.ii丨Iill(16777245, new m());
            pblb.ii丨Iill(16777246, new n());
            pblb.ii丨Iill(16777247, new o());
            pblb.ii丨Iill(16777248, new p());
            pblb.ii丨Iill(16777249, new q());
            pblb.ii丨Iill(16777250, new r());
            pblb.ii丨Iill(16777251, new s());
            pblb.ii丨Iill(16777240, new t());
            pblb.ii丨Iill(16777252, new u());
            pblb.ii丨Iill(16777253, new v());
            pblb.ii丨Iill(16777254, new x());
            pblb.ii丨Iill(16777255, new y());
            pblb.ii丨Iill(16777256, new z());
            pblb.ii丨Iill(16777257, new a0());
            pblb.ii丨Iill(16777258, new b0());
            pblb.ii丨Iill(16777259, new c0());
            pblb.ii丨Iill(16777261, new d0());
            pblb.ii丨Iill(33554435, new e0());

            // Handler registration completes before these final start-up calls.
            pblj.丨i();

            SdkInitializer.init();

            pblk.a(16777219, 0, 0L, null, appContext);

            // Set only after every step succeeds; an exception leaves it false, so a later call
            // repeats the whole sequence.
            initialized = true;
        }
    }

    /**
     * Unlike the other entry points, this one and the two below do not take the class lock.
     */
    public static void release() {
        pblb.丨i(67108869);
    }

    /**
     * The dispatcher's result is cast to String.
     */
    public static String getToken() {
        return (String)pblb.丨i(67108867);
    }

    /**
     * 分发Token到全局的观察者
     */
    public static void dispatchToken(String token) {
        // Null or empty tokens are dropped before any observer is called.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        pblk.a(16777217, 0, 0L, "", new byte[]{});
        // Observers run one after another on the calling thread.
        for (PglITokenObserver observer : observers) {
            observer.onTokenLoaded(token);
        }
    }

    public static void stop() {
        pblb.丨i(67108868);
    }

    public interface Session {
        String getSessionId();
        void onSuccess(String key);
        void onFailure(String msg);
        Map<String, String> sign(String ext, byte[] ext1);
        void onEvent(String key);
        void onLog(String msg);
        void onErrorCode(int sdkErrorCode);
    }
}
