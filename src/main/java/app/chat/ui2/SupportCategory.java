/*
 * Immutable value holding a support category's key, label, description and FAQ list. Equality,
 * hashing and the text form are all built from those four fields.
 */
package app.chat.ui2;

import java.util.List;

public final class SupportCategory {
    public final String description;
    public final List<BionicService> faq;
    public final String key;
    public final String label;

    public SupportCategory(String str, String str2, String str3, List<BionicService> arrayList) {
        this.key = str;
        this.label = str2;
        this.description = str3;
        this.faq = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SupportCategory) {
                SupportCategory supportCategory = (SupportCategory) obj;
                if (this.key.equals(supportCategory.key) && this.label.equals(supportCategory.label) && this.description.equals(supportCategory.description) && this.faq.equals(supportCategory.faq)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the key's hash times 31, folds in label then description through
        // MiscHelpers.combineHash, and adds the FAQ list's hash last. Equal objects hash alike
        // because the same fields feed both methods.
        return this.faq.hashCode() + MiscHelpers.combineHash(MiscHelpers.combineHash(this.key.hashCode() * 31, 31, this.label), 31, this.description);
    }

    @Override
    public final String toString() {
        return "SupportCategory(key=" + this.key + ", label=" + this.label + ", description=" + this.description + ", faq=" + this.faq + ")";
    }
}
