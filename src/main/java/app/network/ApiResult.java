/*
 * Models the outcome of an API call as one of two immutable cases: Success holding any data
 * object, or Error holding the server's BaseResponse. fold dispatches to the matching callback, so
 * callers can handle both cases without instanceof checks.
 */
package app.network;

import com.mobile.kadian.http.bean.BaseResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ApiResult {
    /**
     * Private, so this no-argument constructor is reached only through the marker constructor
     * below.
     */
    private ApiResult() {}

    public static final class Success extends ApiResult {
        private final Object data;

        public Success(Object data) {
            // super(null) selects the DefaultConstructorMarker constructor, the only constructor
            // that takes a parameter.
            super(null);
            this.data = data;
        }

        public final Object getData() {
            return this.data;
        }

        /**
         * Equal when it is the same object, or another Success whose data matches by
         * Intrinsics.areEqual, which treats two nulls as equal.
         */
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Success) {
                    Success other = (Success)o;
                    if (Intrinsics.areEqual(this.data, other.data)) {
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return "Success(data=" + this.data + ')';
        }
    }

    public static final class Error extends ApiResult {
        private final BaseResponse exception;

        public Error(BaseResponse exception) {
            super(null);
            this.exception = exception;
        }

        public final BaseResponse getException() {
            return this.exception;
        }

        /**
         * Same rule as Success.equals, comparing the held BaseResponse instead of data.
         */
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Error) {
                    Error other = (Error)o;
                    if (Intrinsics.areEqual(this.exception, other.exception)) {
                        return true;
                    }

                    return false;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            return "Error(exception=" + this.exception + ")";
        }
    }

    /**
     * Calls success with the data or error with the BaseResponse. For any other subclass neither
     * callback runs, and the callbacks' return values are discarded.
     */
    public final void fold(Function1 success, Function1 error) {
        if (this instanceof Success) {
            success.invoke(((Success)this).getData());
        } else if (this instanceof Error) {
            error.invoke(((Error)this).getException());
        }

    }

    /**
     * Public and callable with a null marker; it only runs the private constructor.
     */
    public ApiResult(DefaultConstructorMarker marker) {
        this();
    }
}
