/*
 * Turns a list of avatar bitmaps into round images of one pixel size and draws them overlapping in
 * this view. init converts every input bitmap. The first stays a full circle. For the Queue and
 * Group shapes, each later one also has a round bite cut out where the earlier avatar sits over
 * it. onDraw places the prepared bitmaps by shape. init must run before anything is drawn, and
 * each non-empty call recycles the bitmaps made by the previous call.
 */
package com.obderel.oui.avatar

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.obderel.oui.common.util.printLog
import kotlin.math.roundToInt

class OAvatarQueueViewV2WithClip @JvmOverloads constructor(
    ctx: Context, attr: AttributeSet? = null, style: Int = 0
) : View(ctx, attr, style), IOAvatarQueueViewV2WithClipOperation {

    /**
     * Set by init; onDraw checks isInitialized so that drawing before init draws nothing.
     */
    private lateinit var inParam: OAvatarInParam
    /**
     * Anti-aliased paint shared by every drawBitmap call in onDraw.
     */
    private val mPaint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Bitmaps owned by this view, in the same order as inParam.avatarBitmapQueue; they are
     * recycled when init runs again with a non-empty queue.
     */
    private val mAvatarBitmapQueue = mutableListOf<Bitmap>()

    override fun init(param: OAvatarInParam) {
        inParam = param
        // An empty input returns before recycling, so bitmaps from an earlier call stay and are
        // still drawn.
        if (inParam.avatarBitmapQueue.isEmpty()) {
            return
        }

        // Should recycle all Queue bitmap
        recycleAvatarQueueBitmap()

        // Get total size of avatar queue first
        for (index in inParam.avatarBitmapQueue.indices) {
            // The avatar size is converted from dp to whole pixels with the system display
            // metrics, e.g. 40dp at density 2 gives 80px.
            if (index == 0) {
                mAvatarBitmapQueue.add(
                    index,
                    // Origin queue don't need clip shape, it only need do
                    // circle(Outside of the border is transparent area)
                    toCircle(
                        inParam.avatarBitmapQueue[index],
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            inParam.avatarSize.dpValue.toFloat(),
                            Resources.getSystem().displayMetrics
                        ).roundToInt()
                    )
                )
            } else {
                // Every later avatar gets its bite cut at its own origin, so it only looks right
                // when onDraw places it relative to the first avatar as below.
                mAvatarBitmapQueue.add(
                    index,
                    // Later avatar need clip, for fake beveling effect.
                    clip(
                        inParam.avatarBitmapQueue[index],
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            inParam.avatarSize.dpValue.toFloat(),
                            Resources.getSystem().displayMetrics
                        ).roundToInt(),
                        inParam.shape
                    )
                )
            }
        }
        // Requests a redraw so the new bitmaps show.
        invalidate()
    }

    private fun recycleAvatarQueueBitmap() {
        // Recycle all old bitmap
        try {
            // Only bitmaps not yet recycled are recycled. An exception part way through is logged,
            // and the list is then not cleared.
            if (mAvatarBitmapQueue.isNotEmpty()) {
                // Simple iter
                mAvatarBitmapQueue.forEach {
                    if (!it.isRecycled) {
                        it.recycle()
                    }
                }
                // Finally need clear
                mAvatarBitmapQueue.clear()
            }
        } catch (ex: Exception) {
            printLog("Try exception occur ${ex.message}")
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Guards against a draw pass that runs before init has set the parameters.
        if (!this::inParam.isInitialized) return
        if (mAvatarBitmapQueue.size <= 0) return
        when (inParam.shape) {
            OAvatarQueueShape.Queue -> {
                // Iterates the input queue's indices and reads the prepared list at the same
                // index.
                for (index in inParam.avatarBitmapQueue.indices) {
                    if (index == 0) {
                        canvas.drawBitmap(
                            mAvatarBitmapQueue[index],
                            0f, 0f, mPaint
                        )
                    } else {
                        // Each later avatar is shifted right by (size - overlap) * index. With
                        // 80px and a 20px overlap the x positions are 0, 60 and 120.
                        canvas.drawBitmap(
                            mAvatarBitmapQueue[index],
                            (TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                inParam.avatarSize.dpValue.toFloat(),
                                Resources.getSystem().displayMetrics
                            ).roundToInt().toFloat() - inParam.overLapSizePx) * index,
                            0f, mPaint
                        )
                    }
                }
            }
            OAvatarQueueShape.Group -> {
                for (index in inParam.avatarBitmapQueue.indices) {
                    if (index == 0) {
                        // In Group the first avatar moves down by half the size minus 1 (39px for
                        // 80px), and the others move right by the same amount, giving a diagonal
                        // pair.
                        canvas.drawBitmap(
                            mAvatarBitmapQueue[index],
                            0f,
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                inParam.avatarSize.dpValue.toFloat(),
                                Resources.getSystem().displayMetrics
                            ).roundToInt().toFloat()
                                .div(2)
                                .minus(1),
                            mPaint
                        )
                    } else {
                        canvas.drawBitmap(
                            mAvatarBitmapQueue[index],
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                inParam.avatarSize.dpValue.toFloat(),
                                Resources.getSystem().displayMetrics
                            ).roundToInt().toFloat()
                                .div(2)
                                .minus(1),
                            0f,
                            mPaint
                        )
                    }
                }
            }
            else -> {

            }
        }

    }

    private fun convertBitmapWithTransBorder(
        clipType: Int,
        avatarSize: Int, originBitmap: Bitmap, overLapSize: Int = 0,
        shape: OAvatarQueueShape = OAvatarQueueShape.Queue
    ): Bitmap {
        // clipType 0 makes a plain circle; any other value makes a circle and then cuts the
        // overlap bite.
        if (clipType == 0) {
            return convertBitmap2Circle(avatarSize, originBitmap)
        } else {
            return convertBitmap2CircleClip(
                avatarSize,
                convertBitmap2Circle(avatarSize, originBitmap),
                overLapSize,
                shape
            )
        }
    }

    private fun convertBitmap2Circle(avatarSize: Int, originBitmap: Bitmap): Bitmap {
        // A zero-sized source is handed back unchanged and is not resized to avatarSize.
        if (originBitmap.width == 0 || originBitmap.height == 0) {
            // Empty error handle
            return originBitmap
        }
        // Create new bitmap first
        val toReturn = Bitmap.createBitmap(
            avatarSize, avatarSize, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(toReturn)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val matrix = Matrix()
        // Scales each axis on its own to exactly avatarSize, so a non-square source is stretched
        // rather than cropped.
        matrix.postScale(
            avatarSize.toFloat() / originBitmap.width.toFloat(),
            avatarSize.toFloat() / originBitmap.height.toFloat()
        )
        val bm = Bitmap.createBitmap(
            originBitmap,
            0, 0,
            originBitmap.width,
            originBitmap.height,
            matrix,
            false
        )
        // The CLAMP shader paints the scaled image only inside the drawn circle, leaving the
        // square's corners transparent.
        paint.shader = BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawCircle(
            avatarSize / 2f,
            avatarSize / 2f,
            avatarSize / 2f,
            paint
        )
        return toReturn
    }

    /**
     * Convert avatar to circle
     */
    private fun toCircle(bitmap: Bitmap, avatarSize: Int): Bitmap {
        return convertBitmapWithTransBorder(0, avatarSize, bitmap)
    }

    /**
     * Convert avatar to circle & clip the half of it for create a queue sense
     */
    private fun clip(bitmap: Bitmap, avatarSize: Int, shape: OAvatarQueueShape): Bitmap {
        // Reads the overlap from inParam, so init must have set it first.
        return convertBitmapWithTransBorder(1, avatarSize, bitmap, inParam.overLapSizePx, shape)
    }

    private fun convertBitmap2CircleClip(
        avatarSize: Int, originBitmap: Bitmap,
        overLapSize: Int,
        shape: OAvatarQueueShape
    ): Bitmap {

        val toReturnBitmap =
            Bitmap.createBitmap(avatarSize, avatarSize, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(toReturnBitmap)

        // Mask bitmap
        val paint = Paint()
        // Redraws the already circular bitmap through a circle onto a fresh square, without
        // anti-aliasing on this pass.
        paint.shader = BitmapShader(originBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawCircle(
            avatarSize / 2f, avatarSize / 2f, avatarSize / 2f, paint
        )

        // Re use paint for create clip area
        paint.reset()
        // The reset paint then gets DST_OUT, so the next circle erases pixels instead of painting
        // them.
        paint.isAntiAlias = true
        // Set xfermode model
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        // Clip half of the paint area
        when (shape) {
            OAvatarQueueShape.Queue -> {
                // The erase circle's centre is the previous avatar's centre in this bitmap's
                // coordinates: overlap - size/2, e.g. 20 - 40 = -20. Its radius is 2dp larger than
                // the avatar radius, which leaves a transparent seam.
                canvas.drawCircle(
                    overLapSize - avatarSize / 2f,
                    (avatarSize / 2f),
                    (avatarSize / 2f) + TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
                    ).roundToInt(), // 2dp over radius to make a split line transparent effect
                    paint
                )
            }
            OAvatarQueueShape.Group -> {
                // The erase circle is centred on the bitmap's bottom-left corner, which is about
                // where the first Group avatar's centre falls relative to this one in onDraw.
                canvas.drawCircle(
                    0f,
                    (avatarSize).toFloat(),
                    (avatarSize / 2f) + TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
                    ).roundToInt(), // 2dp over radius to make a split line transparent effect
                    paint
                )
            }
            else -> {
                // Do nothing
            }
        }
        return toReturnBitmap
    }
}
