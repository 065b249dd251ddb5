/*
 * A touch-enabled View that draws a tree of scene nodes from one transparent root and installs a
 * ZipperView scene into it once three images are loaded. loadImages decodes the bitmaps inside a
 * ComputeTask computation; its callback stores them in the fields and calls initBackground, which
 * builds the scene from those fields and swaps it in under root. Touches reach root only for
 * gestures whose press hit a node. onDraw keeps invalidating while background.refresh() reports
 * motion and otherwise falls back to polling every 100 ms through scheduleRedraw.
 */
package LanteRio;

import LanteRio.scene.BitmapNode;
import LanteRio.scene.BitmapUtil;
import LanteRio.scene.SceneNode;
import LanteRio.task.ComputeTask;
import LanteRio.task.Computation;
import LanteRio.task.ZipperListener;
import LanteRio.view.ZipperView;
import app.wallpaper.ActionCallback;
import LanteRio.view.BlurCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class zipperView extends View {
	SceneNode root;
	Bitmap backgroundBitmap;
	Bitmap imageBitmap;
	Bitmap flippedBitmap;
	Bitmap overlayBitmap;
	BitmapNode imagePart;
	ZipperListener scrollListener;
	public ActionCallback loadListener;

	Handler handler;
	/**
	 * The current zipper scene; null until the first load finishes, and until then the zoom and
	 * animate calls do nothing and getCurrentScroll returns 0.
	 */
	ZipperView background;

	public zipperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/** 绘制自己 */
	void drawRoot(Canvas canvas) {
		if (null != root) {
			root.draw(canvas);
		}
	}

	/**
	 * Set on ACTION_DOWN; later MOVE and UP (or CANCEL) events reach the scene only if the press
	 * hit something.
	 */
	boolean pressed = false;

	/** 初始化 create main Urect*/
	void init() {
		setSoundEffectsEnabled(false);
		// Starts at 200×200; onSizeChanged resizes it to the view.
		root = new SceneNode(0, 0, 200, 200);
		root.setColor(Color.TRANSPARENT);
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.e("tag-1", "ACTION_DOWN");
					// pressed keeps this result for the rest of the gesture and is only
					// overwritten by the next DOWN.
					pressed = root.handlePress(event.getX(), event.getY());
					return pressed;
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					Log.e("tag-1", "ACTION_MOVE");
					if (!pressed) {
						return false;
					} else {
						Log.e("tag-1", "ACTION_MOVE clickedDown");
						root.dispatchMove(event.getX(), event.getY());
					}
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					Log.e("tag-1", "ACTION_UP");
					if (pressed) {
						Log.e("tag-1", "ACTION_UP clickedDown");
						root.handleRelease();
						return true;
					}
				}
				return false;
			}
		});
	}

	/** 初始化背景 create  Uview*/
	void initBackground(Bitmap backgroundBitmap) {
		Log.e("tag2", "initBackground");
		// Reads imageBitmap, flippedBitmap and overlayBitmap from the fields, so those must be set
		// first. The scene uses the view's size at call time and is 1.2 times its height, e.g.
		// 1000 gives 1200.
		ZipperView scene = new ZipperView(getWidth(), (int)(getHeight() * 1.2), backgroundBitmap, imageBitmap, flippedBitmap, overlayBitmap);
		// A later load takes the earlier scene out of root, so only the new scene is drawn.
		if (background != null) {
			root.getChildren().remove(background.root);
		}
		// 添加到顶层
		Log.e("tag2", "add background to main Urect");
		root.addChild(scene.root);
		background = scene;
		// The listener is copied here so one set before loading still reaches each new scene.
		background.listener = scrollListener;
	}

	/** 定时检测刷新 */
	void scheduleRedraw() {
		// 定时检测刷新
		handler = new Handler();
		// Polls every 100 ms while idle and attached; once refresh reports animation, invalidate
		// hands control back to onDraw. Each call creates a new Handler.
		handler.postDelayed(new Runnable() {
			public void run() {
				try {
					if (isAnimating())
						invalidate();
					else if (isAttachedToWindow())
						scheduleRedraw();
				} catch (Exception e) {
				}
			};
		}, 100);
	}

	/** 剪辑展出*/
	public void zoomOut() {
		if (background != null) {
			// Targets 0.6 of the scene height, e.g. 1200 gives 720; zoomIn targets 1.5, giving
			// 1800.
			background.animateTo((int) (background.height * .6), 500);
		}
	}

	/** 缩略放大*/
	public void zoomIn() {
		if (background != null) {
			background.animateTo((int) (background.height * 1.5), 500);
		}
	}

	/** UIBackground 动画到开始位置*/
	public void animateToStart() {
		animateTo(500);
	}

	public float getCurrentScroll() {
		float state = 0;
		try {
			// Locker top divided by scene height; a null background throws here and the catch
			// returns 0.
			state = (float) (background.locker.getTop() / background.height);
			Log.e("tag5", "zipper state = " + state);
		} catch (Exception e) {
			state = 0;
		}
		return state;
	}

	/**
	 * UIBackground 动画到开始位置
	 *
	 * @param duration 动画时间
	 */
	public void animateTo(int duration) {
		if (background != null) {
			background.animateTo(0, duration);
		}
	}

	/**
	 * 异步加载图片
	 */
	public void loadImages(final String backgroundPath, final String imagePath, final String overlayPath) {
		new ComputeTask(new Computation() {
			@Override
			public Object apply(Object arg0) {
				Log.e("tag2", "AsyncBackground " + backgroundPath);
				Bitmap backgroundImage = BitmapUtil.loadBitmap(backgroundPath, getContext());
				Bitmap image = BitmapUtil.loadScaledBitmap(imagePath, getContext(), .5f);
				Bitmap overlay = BitmapUtil.loadScaledBitmap(overlayPath, getContext(), .5f);

				// Order matters: onResult reads index 0 as background, 1 as image, 2 as the image
				// rotated 180° and 3 as overlay. image and overlay are loaded at scale 0.5.
				return new Bitmap[] { backgroundImage, image, BitmapUtil.rotateBitmap(image, 180), overlay };
			}
		}, new BlurCallback() {
			@Override
			public void onResult(Object result) {
				Log.e("tag2", "AsyncResponse");
				Bitmap[] bitmaps = (Bitmap[]) result;
				backgroundBitmap = bitmaps[0];
				imageBitmap = bitmaps[1];
				flippedBitmap = bitmaps[2];
				overlayBitmap = bitmaps[3];
				// Runs after all four fields are set, because initBackground builds the scene from
				// them.
				initBackground(backgroundBitmap);
				// loadListener is told, with a null argument, only after the new scene is in
				// place.
				if (loadListener != null)
					loadListener.onAction(null);
			}
		});
	}

	/** 判断是否在动画 */
	boolean isAnimating() {
		if (background != null)
			return background.refresh();
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.e("draw", "draw" + System.currentTimeMillis());
		canvas.drawColor(Color.TRANSPARENT);
		drawRoot(canvas);
		// While animating, invalidate requests the next onDraw directly; otherwise scheduleRedraw
		// polls until refresh reports motion again.
		if (isAnimating()) {
			invalidate();
		} else {
			scheduleRedraw();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Root always follows the view's size; imagePart does too when it is set.
		root.setWidth(getWidth());
		root.setHeight(getHeight());
		if (imagePart != null) {
			imagePart.setWidth(getWidth());
			imagePart.setHeight(getHeight());
		}
	}

	public void setOnScrollListener(ZipperListener listener) {
		scrollListener = listener;
		// A scene already loaded gets the listener now; later scenes get it from initBackground.
		if (background != null) {
			background.listener = scrollListener;
		}
	}
}
