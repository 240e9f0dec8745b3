// Stand-in for the HTTP library's base of cache policies; it adds nothing.
package com;

public class CachePolicy {
}
