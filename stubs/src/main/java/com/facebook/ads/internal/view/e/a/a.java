// Stand-in for the Facebook Audience Network SDK's native layout listener (its obfuscated name
// kept, as the first commit refers to it so), only handed to the native ad layouts.
package com.facebook.ads.internal.view.e.a;

public interface a {
}
