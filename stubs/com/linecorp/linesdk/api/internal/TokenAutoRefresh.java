// Stand-in for the LINE SDK, which no registry here serves: marks an API method whose access token
// is refreshed and the call retried when it has expired (read by reflection).
package com.linecorp.linesdk.api.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TokenAutoRefresh {
}
