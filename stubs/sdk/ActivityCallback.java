// Stand-in for the security SDK's obfuscated per-host logger type (sdk.ActivityCallback), which no registry serves.
package sdk;

public interface ActivityCallback {
    void log(String message);
}
