// Stand-in for the security SDK's obfuscated initializer (sdk.SdkInitializer), which no registry serves.
package sdk;

public class SdkInitializer {
    public static void init() {
    }
}
