package avatarpicker

import adapter.BindingViewHolder
import app.binding.AvatarBinding

class AvatarViewHolder(val binding: AvatarBinding) : BindingViewHolder(binding)
