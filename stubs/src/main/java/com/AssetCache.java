// Stand-in for the ad SDK's cache of downloaded ad assets, only handed between the ad views; no
// asset is ever downloaded.
package com;

public class AssetCache {
}
