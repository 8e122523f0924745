package compat

import app.random.c_2

open class VersionedProvider : oi.a_2() {

	// SDK level read by reflection; null when it can't be read or isn't positive
	private object BuildVersion {
		@JvmField
		val sdkInt: Int? = try {
			Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
		} catch (e: Throwable) {
			null
		}?.takeIf { it > 0 }
	}

	/**
	 * An unreadable SDK level passes every check, so b() then takes the SDK 34 branch.
	 */
	private fun isSdkAtLeast(version: Int) = BuildVersion.sdkInt?.let { it >= version } ?: true

	override fun b(): c_2 {
		return when {
			isSdkAtLeast(34) -> yi.a_2()
			else -> super.b()
		}
	}
}
