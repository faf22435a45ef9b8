/*
 * Draws short particle bursts over an EditText while its text changes. bindEditText registers
 * EditTextWatcher on the field. emit creates a Firework at a point, gives it a ParticleListener,
 * adds it to particles and starts it. onDraw draws every particle and invalidates again while any
 * remain, so the view keeps redrawing until the list is empty. getCursorCoordinate supplies a
 * point near the text cursor.
 */
package com.prisadex.ClassClockRoom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;

/**
 * 输入文字时的粒子爆炸效果
 * 
 */
public class FireworkView extends View {

	private EditText editText;
	private final String tag = this.getClass().getSimpleName();
	LinkedList<Firework> particles = new LinkedList<Firework>();

	public FireworkView(Context context) {
		super(context);
	}

	public FireworkView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FireworkView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 绑定EditText，以便可以获取光标位置及监听文字变化
	 * 
	 * @param editText
	 */
	public void bindEditText(EditText editText) {
		// Must run before getCursorCoordinate, which reads editText without a null check; each
		// call adds another watcher to the given field.
		this.editText = editText;
		this.editText.addTextChangedListener(new EditTextWatcher(this));
	}

	/**
	 * 在指定位置以指定颜色发射粒子
	 * 
	 * @param ex
	 * @param ey
	 * @param color
	 */
	final void emit(float ex, float ey, int color) {
		Firework particle = new Firework(new FireworkPoint(ex, ey), color);
		particle.setListener(new ParticleListener(this, particle));
		particles.add(particle);
		particle.start();
		// Invalidating here starts the redraw loop that onDraw keeps going.
		invalidate();
	}

	/**
	 * 获取光标的坐标
	 * 
	 * @return
	 */
	final float[] getCursorCoordinate() {
		Class<?> clz;
		int x = 0;
		int y = 0;
		try {
			// EditText's superclass is TextView, whose private editor object holds the cursor
			// drawables.
			clz = EditText.class.getSuperclass();
			Field field = clz.getDeclaredField("mEditor");
			field.setAccessible(true);
			Object editor = field.get(editText);

			Class<?> editorClz = Class.forName("android.widget.Editor");
			field = editorClz.getDeclaredField("mCursorDrawable");
			field.setAccessible(true);
			Drawable[] drawables = (Drawable[]) field.get(editor);

			Method method0 = clz.getDeclaredMethod("getVerticalOffset",
					boolean.class);
			Method method1 = clz.getDeclaredMethod("getCompoundPaddingLeft");
			Method method2 = clz.getDeclaredMethod("getExtendedPaddingTop");

			method0.setAccessible(true);
			method1.setAccessible(true);
			method2.setAccessible(true);

			Rect rect = null;
			// x is the left edge of the first cursor drawable plus the compound left padding; y is
			// its bottom plus the extended top padding and the vertical offset, both relative to
			// the EditText.
			if (drawables != null) {
				rect = drawables[0].getBounds();
				Log.d(tag, rect.toString());
				x = (int) method1.invoke(editText) + rect.left;
				y = (int) method2.invoke(editText)
						+ (int) method0.invoke(editText, false) + rect.bottom;
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// Adding the EditText's x and y shifts the point into its parent's coordinates.
		return new float[] { x + editText.getX(), y + editText.getY() };
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < particles.size(); i++) {
			particles.get(i).draw(canvas);
		}
		if (particles.size() > 0) {
			this.invalidate();
		}
	}

}
