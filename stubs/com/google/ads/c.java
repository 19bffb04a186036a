// Stand-in for the Google AdMob ad SDK's internal class c (an ad request);
// not rebuilt, it only lets the project's code compile/run.
package com.google.ads;

public class c {
}
