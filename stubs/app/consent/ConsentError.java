// Stand-in for the consent SDK's (UMP) internal error, turned into the public form error.
package app.consent;

public final class ConsentError {
    public final int code;
    public final String message;

    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public FormError toFormError() {
        return new FormError(code, message);
    }

    public static final class FormError {
        public final int code;
        public final String message;

        FormError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
