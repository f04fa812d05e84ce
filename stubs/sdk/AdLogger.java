// Stand-in for the security SDK's obfuscated logger lookup (sdk.AdLogger), which no registry serves:
// each host's logger writes to the Android log under the host's name.
package sdk;

public class AdLogger {
    public static ActivityCallback get(String host) {
        return message -> android.util.Log.i(host, message);
    }
}
