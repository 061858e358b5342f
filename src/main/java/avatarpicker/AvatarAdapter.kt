/*
 * Binds a list of avatars into a RecyclerView, with each row inflated from AvatarBinding and given
 * the shared view model so its layout can call back into it. The view model decides for each item
 * whether the row shows the user's decoded profile photo or the avatar's URL image. Both are
 * loaded through Glide into the same image view, with a default-avatar placeholder.
 */
package avatarpicker

import app.base.BaseRecyclerAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarBinding
import com.bumptech.glide.Glide
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.user.avatar.Avatar
import analytics.internal.DisplayFormatHelper

class AvatarAdapter(val viewModel: SelectAvatarViewModel) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {

    /**
     * Item count and binding both read this list, so it must cover every position the RecyclerView
     * asks for.
     */
    var avatars: List<Avatar> = emptyList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AvatarViewHolder(
            AvatarBinding.inflate(inflater)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as AvatarViewHolder) {
            val item = avatars[position]

            binding.setAvatar(item)
            binding.viewModel = viewModel

            if (viewModel.isDefaultAvatar(item)) {
                val profile = viewModel.user.profile
                if (null != profile) {
                    val bitmap = DisplayFormatHelper.decodePhoto(profile)

                    if (null != bitmap) {
                        Glide.with(binding.root.context)
                            .asBitmap()
                            .load(bitmap)
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(R.drawable.ic_default_avatar)
                            .into(binding.avatarImage)
                    }
                }
            } else {
                Glide.with(binding.root.context)
                    .load(item.url)
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_avatar)
                    .into(binding.avatarImage)
            }

            // Runs after both image branches, so the base adapter sees every bound holder.
            onHolderBound(this)
        }
    }


    override fun getItemCount(): Int {
        return avatars.size
    }

}
