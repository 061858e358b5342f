/*
 * Shows one image full screen from an Image passed in the launching intent. The primary value is
 * loaded through glide into the zoom view, with the secondary value as a thumbnail when it passes
 * DisplayFormatHelper's check. A shrink button ends the activity with its exit transition. The
 * button appears 300 ms after creation and fades out over 300 ms on back.
 */
package edu.fendatix.monashmobile.presentation.zoomimage

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import analytics.internal.DisplayFormatHelper
import app.viewmodel.ViewModelAuthMonitor
import presentation.base.BaseActivity
import presentation.base.BaseViewModel
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.common.model.Image
import edu.fendatix.monashmobile.domain.common.model.ImageValue
import edu.fendatix.monashmobile.presentation.common.extensionsandbindings.glide
import edu.fendatix.monashmobile.presentation.common.extensionsandbindings.setTextColorDisabled
import edu.fendatix.monashmobile.presentation.databinding.ActivityZoomImageBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ZoomImageActivity : BaseActivity<BaseViewModel>(), ViewModelAuthMonitor {
    val viewModel: BaseViewModel by viewModel()

    override fun createPresenter() = viewModel
    private lateinit var binding: ActivityZoomImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZoomImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Unchecked cast: a missing extra makes this throw, so callers must put an Image under
        // ZOOM_IMAGE_EXTRA_KEY.
        val getImageJSONData =
            intent.getSerializableExtra(ZOOM_IMAGE_EXTRA_KEY) as Image<ImageValue.ImageUrl, ImageValue?>

        // 128 out of 255 makes the button background about half transparent.
        binding.imageShrinkBtn.background.alpha = 128
        theme.setTextColorDisabled(R.attr.textColorDisabled)

        getImageJSONData.let { image ->
            image.primaryValue?.let { primaryValue ->
                primaryValue.glide<Drawable>(this)?.let { request ->
                    if (DisplayFormatHelper.hasValidSecondary(image)) {
                        // If the secondary value yields no request, the primary request is used
                        // without a thumbnail.
                        image.secondaryValue!!.glide<Drawable>(this)
                            ?.let { thumbRequest -> request.thumbnail(thumbRequest) }
                            ?: request
                    } else {
                        request
                    }
                }
            }?.into(binding.fullZoomImage)
        }
        binding.imageShrinkBtn.setOnClickListener { finishAfterTransition() }
        binding.imageShrinkBtn.postDelayed({ binding.imageShrinkBtn.visibility = View.VISIBLE }, 300)
    }

    override fun onBackPressed() {
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = 300
        animation.fillAfter = true
        // fillAfter keeps the button fully transparent after the fade, and GONE removes it from
        // layout before super finishes the activity.
        binding.imageShrinkBtn.animation = animation
        binding.imageShrinkBtn.visibility = View.GONE
        animation.start()

        super.onBackPressed()
    }

    companion object {
        const val ZOOM_IMAGE_EXTRA_KEY = "ZOOM_IMAGE_EXTRA_KEY"
    }
}
