// Stand-in for the ad service, which is not rebuilt here: the app's screens only declare fields of
// this type, so it is empty.
package alnelin.bookcovermakerpro.AdsLib;

public class AdsHelper {
}
