// Stand-in for SmartProgressBar: a View that draws a bar filled to its progress (0..100).
package com.fphoenixcorneae.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class SmartProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var progress = 0f
        private set
    private val paint = Paint().apply { color = Color.rgb(67, 160, 71) }

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.LTGRAY)
        canvas.drawRect(0f, 0f, width * progress / 100, height.toFloat(), paint)
    }
}
