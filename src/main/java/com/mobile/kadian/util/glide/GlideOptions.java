package com.mobile.kadian.util.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type that GlideRequests stores: setRequestOptions copies any plain
 * RequestOptions onto a new GlideOptions through the inherited apply.
 */
public final class GlideOptions extends RequestOptions {
}
