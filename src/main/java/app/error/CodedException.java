/*
 * An unchecked exception pairing an integer code with a detail string, which also serves as the
 * exception message; the second constructor reads the code from text.
 */
package app.error;

import app.files.NumberUtil;

public class CodedException extends RuntimeException {
    private int code;
    private String detail;

    public CodedException(int code, String detail) {
        super(detail);
        this.code = code;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return detail;
    }

    public CodedException(String code, String detail) {
        super(detail);
        // Passes 0 as the fallback code when the text is parsed.
        this.code = NumberUtil.parseIntOrDefault(code, 0);
        this.detail = detail;
    }
}
