/*
 * Extends the Prism dialog builder so the dialog it creates is dismissed when the owning activity
 * is destroyed. Each setter override only calls the parent and narrows the returned builder to
 * this type, so a chain of calls keeps the ZMAutoDismissAlertDialogBuilder type. create()
 * registers the builder as a lifecycle observer of the activity and stores the dialog it builds.
 * On ON_DESTROY, onStateChanged dismisses that dialog if it is showing and unregisters. The
 * auto-dismiss applies only to a dialog built through this create().
 */
package us.zoom.uicommon.dialog

import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import us.zoom.prism.dialog.PrismAlertDialog
import us.zoom.prism.dialog.PrismDialogBuilder
import us.zoom.prism.dialog.PrismDialogInterface
import us.zoom.uicommon.activity.ZMActivity

/**
 * A helper class to create dialog with life cycle observe, the dialog will be dismissed when activity is destroyed.
 */
open class ZMAutoDismissAlertDialogBuilder(activity: ZMActivity) : PrismDialogBuilder(activity), LifecycleEventObserver {

    /**
     * The activity is reached through a weak reference. If it has already been collected, create()
     * skips registering and onStateChanged skips removal.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Holds the last dialog built by create(); a second create() replaces it, so only the latest
     * dialog is dismissed on destroy.
     */
    private var dialog : PrismAlertDialog? = null

    override fun setCancelable(cancelable: Boolean): ZMAutoDismissAlertDialogBuilder {
        // The cast relies on the parent setter returning this builder, and the overrides below
        // repeat the same pattern for each setter.
        return super.setCancelable(cancelable) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnCancelListener(onCancelListener: PrismDialogInterface.OnCancelListener): ZMAutoDismissAlertDialogBuilder {
        return super.setOnCancelListener(onCancelListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnDismissListener(onDismissListener: PrismDialogInterface.OnDismissListener): ZMAutoDismissAlertDialogBuilder {
        return super.setOnDismissListener(onDismissListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnKeyListener(onKeyListener: PrismDialogInterface.OnKeyListener): ZMAutoDismissAlertDialogBuilder {
        return super.setOnKeyListener(onKeyListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setTitle(titleId: Int): ZMAutoDismissAlertDialogBuilder {
        return super.setTitle(titleId) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setCustomTitle(customTitleView: View): ZMAutoDismissAlertDialogBuilder {
        return super.setCustomTitle(customTitleView) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMessage(messageId: Int): ZMAutoDismissAlertDialogBuilder {
        return super.setMessage(messageId) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setIcon(iconId: Int): ZMAutoDismissAlertDialogBuilder {
        return super.setIcon(iconId) as ZMAutoDismissAlertDialogBuilder
    }

    /**
     * Button setters come in resource-id and text forms, and both pass the listener, which may be
     * null, straight to the parent.
     */
    override fun setPositiveButton(textId: Int, listener: PrismDialogInterface.OnClickListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setPositiveButton(textId, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setPositiveButton(
        text: CharSequence,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setPositiveButton(text, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setNegativeButton(textId: Int, listener: PrismDialogInterface.OnClickListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setNegativeButton(textId, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setNegativeButton(
        text: CharSequence,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setNegativeButton(text, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setNeutralButton(textId: Int, listener: PrismDialogInterface.OnClickListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setNeutralButton(textId, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setNeutralButton(
        text: CharSequence,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setNeutralButton(text, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setSingleChoiceItems(
        itemsId: Int,
        checkedItem: Int,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setSingleChoiceItems(itemsId, checkedItem, listener) as ZMAutoDismissAlertDialogBuilder
    }

    /**
     * The items array may hold null entries and is passed on as given, together with checkedItem.
     */
    override fun setSingleChoiceItems(
        items: Array<CharSequence?>,
        checkedItem: Int,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setSingleChoiceItems(items, checkedItem, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMultiChoiceItems(
        itemsId: Int,
        checkedItems: BooleanArray?,
        listener: PrismDialogInterface.OnMultiChoiceClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setMultiChoiceItems(itemsId, checkedItems, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMultiChoiceItems(
        items: Array<CharSequence?>,
        checkedItems: BooleanArray?,
        listener: PrismDialogInterface.OnMultiChoiceClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setMultiChoiceItems(items, checkedItems, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setAdapter(adapter: ListAdapter, listener: PrismDialogInterface.OnClickListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setAdapter(adapter, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setItems(itemsId: Int, listener: PrismDialogInterface.OnClickListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setItems(itemsId, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setItems(items: Array<CharSequence?>, listener: PrismDialogInterface.OnClickListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setItems(items, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setSingleChoiceAdapter(
        adapter: ListAdapter,
        checkedItem: Int,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setSingleChoiceAdapter(adapter, checkedItem, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnItemSelectedListener(selectedListener: AdapterView.OnItemSelectedListener): ZMAutoDismissAlertDialogBuilder {
        return super.setOnItemSelectedListener(selectedListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMessage(message: CharSequence): ZMAutoDismissAlertDialogBuilder {
        return super.setMessage(message) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setTitle(title: CharSequence): ZMAutoDismissAlertDialogBuilder {
        return super.setTitle(title) as ZMAutoDismissAlertDialogBuilder
    }

    /**
     * The view may be null and is forwarded unchanged.
     */
    override fun setView(view: View?): ZMAutoDismissAlertDialogBuilder {
        return super.setView(view) as ZMAutoDismissAlertDialogBuilder
    }

    override fun create(): PrismAlertDialog {
        // The builder itself is the observer, so its dialog field is what onStateChanged acts on
        // at destroy.
        activityRef.get()?.lifecycle?.addObserver(this)
        return super.create().also {
            // Stored so onStateChanged can reach the dialog after create() has returned it to the
            // caller.
            dialog = it
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other events are ignored, so the dialog stays up through pause and stop.
        if (event == Lifecycle.Event.ON_DESTROY) {
            dialog?.run {
                // Only a showing dialog is dismissed, so one the user already closed is left
                // alone.
                if (isShowing) {
                    dismiss()
                }
            }
            // Removing itself after handling destroy stops the lifecycle from calling this builder
            // again.
            activityRef.get()?.lifecycle?.removeObserver(this)
        }
    }
}
