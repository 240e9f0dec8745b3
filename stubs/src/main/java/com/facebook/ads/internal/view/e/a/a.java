// Stand-in for the Facebook Audience Network SDK's native layout listener (under the SDK's
// obfuscated name, which the app's ad files use), only handed to the native ad layouts.
package com.facebook.ads.internal.view.e.a;

public interface a {
}
