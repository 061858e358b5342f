/*
 * Pairs a button label, given either as literal text or as a resource id, with an optional action,
 * and gives the pair value equality.
 */
package presentation.common.model

import app.display.StringOrResource

class ButtonAction {

    val actionLabel: StringOrResource
    val action: (() -> Any)?

    // region Secondary Constructors

    constructor(label: String, action: (() -> Any)?) {
        actionLabel = StringOrResource(label)
        this.action = action
    }

    constructor(resId: Int, action: (() -> Any)?) {
        actionLabel = StringOrResource(resId)
        this.action = action
    }

    // endregion

    // region Equals + HashCode

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonAction) return false

        if (actionLabel != other.actionLabel) return false
        // The action is compared with the function object's own equals, so two separately supplied
        // functions usually make ButtonActions unequal even when their labels match.
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actionLabel.hashCode()
        // A null action contributes 0, consistent with equals treating two null actions as equal.
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    // endregion

    // region Overrides

    override fun toString(): String {
        return "ButtonAction(actionLabel=$actionLabel, action=$action)"
    }

    // endregion
}
