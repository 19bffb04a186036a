// Stand-in for the Mobclix ad SDK's MobclixAdViewListener;
// not rebuilt, it only lets the project's code compile/run.
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	void a();

	void b();

	void c();

	boolean d();

	void e();

	String f();

	String g();
}
