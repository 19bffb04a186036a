// Stand-in for the licence library's obfuscator of stored answers (named SaltedObfuscator here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

public final class SaltedObfuscator {
	public SaltedObfuscator(byte[] salt, String packageName, String deviceId) {
	}
}
