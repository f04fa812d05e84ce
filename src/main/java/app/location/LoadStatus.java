package app.location;

/**
 * Pairs an integer status code with a message; the STATE_ constants name codes 0 to 2, and both
 * fields are public and mutable.
 */
public class LoadStatus {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;

    public int code;     // 状态码
    public String message; // 状态信息

    public LoadStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
