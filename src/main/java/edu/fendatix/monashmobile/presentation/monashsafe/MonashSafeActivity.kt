/*
 * Shows a scrollable list of safety contacts, grouped under headings, and a toolbar whose
 * navigation action leaves this screen. onCreate wires everything in one pass: it binds the
 * layout, gives the RecyclerView a ContactAdapter that shares this activity's view model, and
 * observes the view model's contact source. Each emission from that source is flattened into
 * adapter items, and the loading animation is hidden. Launches carrying the widget's open action
 * also report an analytics event.
 */
package edu.fendatix.monashmobile.presentation.monashsafe

import scene.Action
import scene.Scene
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.user.UserSessionManager
import presentation.base.BaseSceneActivity
import contacts.ContactAdapter
import contacts.ContactItem
import contacts.ContactType
import app.binding.AbstractListBinding
import app.ui.widget.DividerDecoration
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.presentation.login.LoginHostActivity
import edu.fendatix.monashmobile.presentation.main.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import safety.ActionModel
import app.display.StringOrResource

class MonashSafeActivity : BaseSceneActivity<ActionModel>() {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  private val layoutRes: Int = R.layout.activity_monash_safe

  private val authenticator: UserSessionManager by inject()

  /**
   * The same instance is returned by createPresenter and passed to ContactAdapter, so the base
   * class, the adapter and this screen all share it.
   */
  val viewModel: ActionModel by viewModel()

  override fun createPresenter() = viewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(layoutRes)
    val binding = DataBindingUtil.setContentView<AbstractListBinding>(this, layoutRes)
    // Setting the lifecycle owner lets binding expressions observe LiveData, and stop observing
    // when this activity's lifecycle ends.
    binding.lifecycleOwner = this

    // Contact List
    val adapter = ContactAdapter(viewModel)

    binding.recyclerView.run {
      layoutManager = LinearLayoutManager(this@MonashSafeActivity)
      this.adapter = adapter
      addItemDecoration(DividerDecoration(this@MonashSafeActivity, R.dimen.space_l))
    }

    binding.appBar.toolbar.run {
      // The lambda checks isAuthenticated only when it runs, so the target screen follows the
      // session state at the moment of the tap, not at creation.
      configureToolbar(this) {
        val targetIntent = if (authenticator.isAuthenticated()) {
          Intent(this@MonashSafeActivity, MainActivity::class.java)
        } else {
          Intent(this@MonashSafeActivity, LoginHostActivity::class.java)
        }
        targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        startActivity(targetIntent)
      }
      title = getString(R.string.monash_safe_label)
    }

    // asLiveData turns the source's flow into lifecycle-aware LiveData. Every emission rebuilds
    // and replaces the whole item list.
    viewModel.contactSource.observeList().asLiveData().observe(this) {
      adapter.apply {
        // Flatten each group's name and phone numbers into list items
        val itemContactInfo = it
          .map { person ->
            val items = listOf(ContactItem.Header(person.label)) +
              person.contacts.map { phoneNumbers ->
                ContactItem.PhoneContact(phoneNumbers.value, phoneNumbers.label,
                  if (phoneNumbers.order == 2) ContactType.EXTERNAL else ContactType.INTERNAL)
              }
            return@map items
          }.flatten()

        // Divider and Footer are appended even when the source emits an empty list, so those two
        // rows always appear.
        val items = itemContactInfo + ContactItem.Divider + ContactItem.Footer
        this.items = items
        // A full refresh is used because the whole list has been replaced.
        notifyDataSetChanged()
        // The loading animation is hidden on the first emission and simply stays hidden on later
        // ones.
        binding.loadingAnimation.visibility = View.GONE
      }
    }
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
      ViewCompat.onApplyWindowInsets(view, insets)
    }
    // Track analytics when opened from the widget
    if (intent.action == "edu.fendatix.monashmobile.presentation.appwidget.action.OPEN_APP") {
      viewModel.trackAnalytics(
        Scene.ShowText(
          Scene.ScreenState.CampusSafeWidget,
          Action.ItemAction.OpenSecurityScene, StringOrResource(R.string.monash_safe_analytics_label)
        )
      )
    }
  }
}
