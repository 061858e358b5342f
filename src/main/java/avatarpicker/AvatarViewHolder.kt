/*
 * Keeps the avatar row binding reachable for the adapter's bind step.
 */
package avatarpicker

import app.base.BaseViewHolder
import app.binding.AvatarBinding

class AvatarViewHolder(val binding: AvatarBinding) : BaseViewHolder(binding)
