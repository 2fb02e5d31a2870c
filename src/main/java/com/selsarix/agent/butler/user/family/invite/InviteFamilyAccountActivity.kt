/*
 * Shows a screen that invites someone into the user's family group, with a QR code, a WeChat
 * share, a copy-link action and a save-to-gallery action. When the activity starts, initData loads
 * the account's group and fetches an invite URL, then stores them in groupInfo and inviteBean. The
 * click handlers read those two fields later, so sharing, copying and saving only work once the
 * fetch has succeeded. Saving builds a separate share card off screen, draws it into a bitmap and
 * writes it to MediaStore. The saving and hasSaveBitmap flags stop a second save while one is
 * running or after one has succeeded.
 */
package com.selsarix.agent.butler.user.family.invite

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.FamilyServerConfig
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.databinding.ActivityInviteFamilyAccountBinding
import com.selsarix.agent.butler.databinding.LayoutInviteShareBinding
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean
import com.selsarix.agent.butler.user.family.bean.InviteFamilyBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.wx.WXHelper
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions

import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.delay

import app.player.log.Logger2

import qrcode.QrEncoder

class InviteFamilyAccountActivity : BaseVBActivity<ActivityInviteFamilyAccountBinding>(), View.OnClickListener {

    /**
     * Parsed from the logged-in account's group JSON in initData; it stays null until that
     * coroutine runs, so readers fall back when it is missing.
     */
    private var groupInfo: FamilyGroupBean? = null
    /**
     * Lazy, so the validity text is fixed the first time a share card is built and then reused for
     * every later card from this activity.
     */
    private val vp by lazy { generateValidityPeriod() }
    /**
     * Set only after the invite request and its parsing succeed; while it is null the WeChat and
     * copy-link actions return without doing anything.
     */
    var inviteBean: InviteFamilyBean? = null
    /**
     * Becomes true after the first successful gallery write, after which saveBitmap only shows its
     * toast.
     */
    var hasSaveBitmap = false
    private var saving = false
    /**
     * Builds a start-end range 24 hours long (24*60*60*1000 = 86,400,000 ms) in the pattern
     * M月d日HH:mm; for example, a start at 9:05 on March 3 gives "3月3日09:05-3月4日09:05".
     */
    private fun generateValidityPeriod(): String {
        val currentTime = System.currentTimeMillis()
        val inputStartFormat = SimpleDateFormat("M月d日HH:mm", Locale.getDefault())
        val inputEndFormat = SimpleDateFormat("M月d日HH:mm", Locale.getDefault())
        return inputStartFormat.format(currentTime) + "-" + inputEndFormat.format(currentTime + 24 * 60 * 60 * 1000)
    }

    override fun initView() {
        // Draws edge to edge behind a transparent status bar, so the back button's offset has to
        // come from the insets listener below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F0F3F7")))
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        // Runs each time insets are dispatched and sets the back button's top margin to 14.dp2
        // plus the current status-bar height. Recomputing from the fixed base keeps the margin
        // from growing on repeated dispatches.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            Logger2.i(TAG, "initView: statusBarHeight: $statusBarHeight")
            binding.ivBack.layoutParams = (binding.ivBack.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 14.dp2 + statusBarHeight
            }
            insets
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.lvQrContent.background = CCDefultBackground(this).apply {
            setRadius(VerifyUtils.setBackgroundColorDp("#FFFFFF", this, 16))
            setBorderWidth(0)
        }
        binding.tvSaveBitmap.setOnClickListener(this)
        binding.cvMoreContent.background = CCDefultBackground(this).apply {
            setRadius(VerifyUtils.setBackgroundColorDp("#FFFFFF", this, 16))
            setBorderWidth(0)
        }
        binding.ivWxIcon.setOnClickListener(this)
        binding.tvWxText.setOnClickListener(this)
        binding.ivWxLeftArrow.setOnClickListener(this)
        binding.ivLinkIcon.setOnClickListener(this)
        binding.tvLinkText.setOnClickListener(this)
        binding.ivLinkLeftArrow.setOnClickListener(this)
    }

    override fun initListener() {
    }

    /**
     * The coroutine reads account info first, so the title's group name is set before the invite
     * request starts.
     */
    override fun initData() {
        launch {
            val loginAccount = AgentUseApi.getAccountInfo()
            groupInfo = JsonUtil.parseObject(loginAccount.groupBean, object : TypeToken2<FamilyGroupBean>() {}.type)
            binding.tvQrTitle.text = "扫码加入[${groupInfo?.groupName}]"

            // Any failure in the token read, the request or the JSON parsing is logged here and
            // leaves inviteBean null and the QR image empty.
            kotlin.runCatching {
                val familyServer = FamilyServerConfig.FAMILY_SERVER
                val accessToken = AgentUseApi.getAccessToken()
                // Only the network call and parsing run inside withIO; assigning inviteBean and
                // setting the QR image happen back in the launching scope.
                val result = withIO {
                    familyServer.service.getInviteUrl(accessToken).data.let {
                        JsonUtil.parseObject<InviteFamilyBean>(it, object : TypeToken2<InviteFamilyBean>() {}.type)
                    }
                }
                Logger2.i(TAG, "initData: result: $result")
                inviteBean = result
                binding.imgQrCode.setImageBitmap(QrEncoder.syncEncodeQRCode(inviteBean?.inviteUrl, 194.dp2))
            }.onFailure {
                Logger2.e(TAG, "initData: ", it)
            }
        }
    }

    /**
     * Matches the clicked view against the binding's views; each share and copy target has three
     * views (icon, text and arrow) that act the same.
     */
    override fun onClick(view: View) {
        when (view) {
            binding.tvSaveBitmap -> saveBitmap()
            binding.ivWxLeftArrow,
            binding.ivWxIcon,
            binding.tvWxText -> {
                val inviteBean = inviteBean ?: return
                val url = inviteBean.inviteUrl ?: return
                // A missing group name gives an empty suffix in the share title instead of
                // skipping the share.
                val groupName = groupInfo?.groupName ?: ""
                WXHelper.sendWXPagMsg(this, url, "邀请你加入家庭 $groupName", null, null, false)
            }

            binding.ivLinkIcon,
            binding.tvLinkText,
            binding.ivLinkLeftArrow -> {
                launch {
                    val inviteBean = inviteBean ?: return@launch
                    val url = inviteBean.inviteUrl
                    // Both a null and an empty URL skip the copy, so no toast is shown.
                    if (url.isNullOrEmpty()) return@launch
                    val result = withIO {
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("text", this@InviteFamilyAccountActivity.inviteBean?.inviteUrl)
                        clipboard.setPrimaryClip(clip)
                        true
                    }
                    if (result) {
                        ToastUtils.showShort("已复制")
                    }
                }
            }
        }
    }

    /**
     * The guard covers both an in-progress save and a finished one. A repeat tap while the first
     * save is still running shows the same toast without starting another save.
     */
    private fun saveBitmap() {
        if (hasSaveBitmap || saving) {
            ToastUtils.showShort("已保存到相册")
            return
        }
        saving = true
        // Below Android Q the gallery write needs WRITE_EXTERNAL_STORAGE. From Q on, MediaStore
        // inserts need no permission, so the array is empty and the request is skipped.
        val permission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            arrayOf<String>()
        }
        if(permission.isEmpty()) {
            launch {
                val bitmap = createShareBitmap()
                val result = saveBitmapToGallery(bitmap)
                if (result) {
                    hasSaveBitmap = true
                    ToastUtils.showShort("已保存到相册")
                } else {
                    ToastUtils.showShort("保存失败")
                }
                saving = false
            }
            return
        }
        // Each outcome here (full grant, partial grant, denial) clears saving, so a later tap can
        // try again.
        XXPermissions.with(this).permission(permission).request(object : OnPermission {
            override fun hasPermission(granted: List<String?>, isAll: Boolean) {
                if (isAll) {
                    launch {
                        val bitmap = createShareBitmap()
                        val result = saveBitmapToGallery(bitmap)
                        if (result) {
                            hasSaveBitmap = true
                            ToastUtils.showShort("已保存到相册")
                        } else {
                            ToastUtils.showShort("保存失败")
                        }
                        saving = false
                    }
                } else {
                    saving = false
                }
            }

            override fun noPermission(denied: List<String?>, quick: Boolean) {
                saving = false
                ToastUtils.showShort("请授予存储权限")
            }
        })
    }

    /**
     * Builds a share card from its own inflated layout, which is never attached to the window. It
     * has to be measured and laid out by hand before it can be drawn.
     */
    private suspend fun createShareBitmap(): Bitmap {
        val avatar = AgentUseApi.getAccountInfo()
        Logger2.i(TAG, "createShareBitmap: AgentUseApi.getAvatar(): ${avatar.avatar}")
        val binding = LayoutInviteShareBinding.inflate(LayoutInflater.from(this))
        binding.tvShareTitle.setTextWeight(CCTextView.TextWeight.T_STRONG_B)
        // This QR code is encoded at 96.dp2 for the card, separately from the 194.dp2 code shown
        // on screen.
        binding.ivShareQrcode.setImageBitmap(QrEncoder.syncEncodeQRCode(inviteBean?.inviteUrl, 96.dp2))
        binding.tvInvitersName.text = AgentUseApi.getNickName()
        VerifyUtils.setConcatenatedText("24小时内有效：\n", vp, binding.tvValidityPeriod)
        groupInfo?.groupName?.let {
            binding.tvFamilyName.text = it
        }
        // The avatar is loaded with both memory and disk caching turned off and a circular crop,
        // into the off-screen image view.
        Glide.with(this@InviteFamilyAccountActivity)
            .load(AgentUseApi.getAccountInfo().avatar)
            .skipMemoryCache(true)
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.ivInvitersAvatar)
        // The width is fixed at 360.dp2 and the height is unspecified, so the card is as tall as
        // its content needs.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(360.dp2, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Laying out at the origin with the measured size gives root.width and root.height the
        // values that size the bitmap.
        binding.root.layout(0, 0, binding.root.measuredWidth, binding.root.measuredHeight)
        val bitmap = withIO {
            // The 500 ms pause runs before the bitmap is created and drawn, so drawing happens at
            // least that long after the Glide load was started.
            delay(500)
            Bitmap.createBitmap(binding.root.width, binding.root.height, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap)
        // Renders the laid-out card into the bitmap, including whatever the avatar view holds at
        // that moment.
        binding.root.draw(canvas)
        return bitmap
    }

    private suspend fun saveBitmapToGallery(bitmap: Bitmap): Boolean {
        return withIO {
            val contentValues = ContentValues().apply {
                // The millisecond timestamp keeps names distinct across saves.
                put(MediaStore.MediaColumns.DISPLAY_NAME, "invite_${System.currentTimeMillis()}.jpg")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/ExampleApp")
                    // On Q and above the new row is marked pending, which keeps it hidden from
                    // other apps until the update further down clears the flag.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
            }

            val resolver = contentResolver
            var uri: Uri? = null
            var outputStream: OutputStream? = null
            try {
                val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                // A null insert ends the save with false before any stream is opened.
                uri = resolver.insert(collection, contentValues) ?: return@withIO false
                outputStream = uri?.let { resolver.openOutputStream(it) }
                outputStream?.let {
                    // The bitmap is written as JPEG at quality 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
                // A null uri from insert has already reported failure above, on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    resolver.update(uri!!, contentValues, null, null)
                }
            } catch (e: Exception) {
                // If a row was already inserted, it is deleted so a failed save leaves no empty or
                // pending entry in the gallery.
                uri?.let {
                    resolver.delete(it, null, null)
                }
                e.printStackTrace()
                return@withIO false
            } finally {
                // The stream is closed on every path, including the early false return and the
                // exception path.
                outputStream?.close()
            }
            return@withIO true
        }
    }

    companion object {
        private const val TAG = "InviteFamilyAccountActivity"
        /**
         * Starts the activity from any Context; it takes no extras, because the screen loads all
         * its data itself in initData.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, InviteFamilyAccountActivity::class.java))
        }
    }
}
