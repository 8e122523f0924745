/*
 * Groups four HideableText entries into one value whose equality, hashing and printing cover all
 * four, compared field by field in order. MyPlanPresenter gets it from the plan and hands it to
 * MyPlanView.showPackageInfo unchanged.
 */
package app.contract.password

class PackageInfoCollection(
        val packageInfo1: HideableText,
        val packageInfo2: HideableText,
        val packageInfo3: HideableText,
        val packageInfo4: HideableText
        ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackageInfoCollection) return false
        if (packageInfo1 != other.packageInfo1) return false
        if (packageInfo2 != other.packageInfo2) return false
        if (packageInfo3 != other.packageInfo3) return false
        if (packageInfo4 != other.packageInfo4) return false

        return true
    }

    /**
     * Each entry's hash is folded in with factor 31 in field order, so equal collections always
     * hash equally while swapped entries usually give a different hash.
     */
    override fun hashCode(): Int {
        var result = packageInfo1.hashCode()
        result = 31 * result + packageInfo2.hashCode()
        result = 31 * result + packageInfo3.hashCode()
        result = 31 * result + packageInfo4.hashCode()
        return result
    }

    override fun toString(): String {
        return "PackageInfoCollection(packageInfo1=$packageInfo1, " +
                "packageInfo2=$packageInfo2, " +
                "packageInfo3=$packageInfo3, " +
                "packageInfo4=$packageInfo4)"
    }

    companion object
}
