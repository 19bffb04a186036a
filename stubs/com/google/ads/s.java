// Stand-in for the Google AdMob ad SDK's internal class s (a handler of an ad's app message);
// not rebuilt, it only lets the project's code compile/run.
package com.google.ads;

public class s {
}
