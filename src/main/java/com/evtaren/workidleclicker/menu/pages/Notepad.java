/*
 * Builds the game's sliding notepad menu as a scene2d Group made of a background, a row of
 * bookmark tabs, a scrolling page stack and decorative overlays. Each Tab groups one or more
 * MenuPage objects, and pages are looked up by their exact runtime class through findTab and
 * getPage. setOpen slides the whole group between pageHeight and closedY and pins or unpins
 * bookmarks, while openPage stacks the new page under the old one and slides the old one away. act
 * polls game progress every frame to unlock pages and shows or hides the footer based on the
 * current page's completion. contentY, which the open animation and the footer and side-note
 * slides read, stays 0 until setLayout runs.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.levels.PassiveUpgrade;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.effects.actors.BlendImage;
import com.evtaren.workidleclicker.effects.actors.ParticleActor;
import com.evtaren.workidleclicker.actions.BugActions;
import com.evtaren.workidleclicker.ui.career.CareerPage;
import com.evtaren.workidleclicker.ui.menu.pages.research.GemUpgradesPage;
import com.evtaren.workidleclicker.menu.pages.goals.GoalsPage;
import com.evtaren.workidleclicker.ui.minion.MinionsPage;
import com.evtaren.workidleclicker.ui.prestige.PrestigePage;
import com.evtaren.workidleclicker.ui.processor.ProcessorsPage;
import com.evtaren.workidleclicker.ui.menu.pages.gems.BuyGemsPage;
import com.evtaren.workidleclicker.ui.menu.pages.boosts.ActiveSkillPage;
import com.evtaren.workidleclicker.ui.menu.pages.unlocks.UnlocksPage;
import com.badlogic.gdx.utils.Align;

public class Notepad extends Group {

	/**
	 * When false, setOpen returns early unless forced, and highlightBookmark ignores null calls.
	 */
	private boolean bookmarksEnabled = true;
	private boolean opened = false;
	/**
	 * Bottom of the visible page area, computed in setLayout as getHeight() - pageHeight; the
	 * overlays, footer and side note are placed relative to it.
	 */
	private float contentY;
	/**
	 * Also the Y that the group's top edge moves to when opened.
	 */
	private float pageHeight = GameState.viewportHeight - 100;
	/**
	 * Y of the group's top edge when closed; with the default 100 and a height of 1600 the group's
	 * y becomes -1500.
	 */
	private float closedY = 100;
	private float widthHint = 100;
	private float bookmarkOffset = 50;
	private float bookmarkHeight = 120;
	/**
	 * 50 + 120 + 20 = 190; every page gets 170 (offset plus bookmark height) and this value.
	 */
	private float bookmarkBoxHeight = bookmarkOffset + bookmarkHeight + 20;
	private boolean vertical = true;
	/**
	 * Once updateUnlocks sets this to false, act keeps the notepad hidden until the stage and
	 * money check passes.
	 */
	private boolean introDone = true;

	/**
	 * Starts true so that the setFooterShown(false) call at the end of the constructor actually
	 * queues the hide slide.
	 */
	private boolean footerShown = true;
	private boolean sideNoteShown = false;
	
	private Image background;
	private Image topBinding;
	private UpgradeTabBar rings;
	private MultiplierButton bookmarkMenu;
	private Array<Actor> actors;
	private Table bookmarkTable;
	private Array<Tab> tabs;
	private Button exitButton;

	/**
	 * Holds the pages behind one bookmark; their array order is the order passed to the rings in
	 * showPageIcon.
	 */
	public class Tab {
		public Array<MenuPage> pages = new Array<>();
		public BookmarkButton tabButton;
		
		/**
		 * Leaves tabButton null, so this tab gets no bookmark and refresh does nothing for it.
		 */
		public Tab(MenuPage page) {
			this.pages.add(page);
		}

		public Tab(MenuPage[] pages, TextureRegion icon, TextureRegion menuIcon) {
			// The button is built from the same page array before it is copied into pages, and
			// refresh then runs so that a fully locked tab starts out showing as locked.
			this.tabButton = new BookmarkButton(Notepad.this, pages, icon, menuIcon);
			this.pages.addAll(pages);
			this.refresh();
		}

		@SuppressWarnings("unchecked")
		public <T extends MenuPage> T getPage(Class<T> clazz) {
			for (MenuPage page : pages) {
				if (page.getClass() == clazz) {
					return (T) page;
				}
			}
			return null;
		}

		public <T extends MenuPage> T findPage(Class<T> clazz) {
			return getPage(clazz);
		}

		public boolean isAllUnlocked() {
			for (MenuPage page : pages) {
				if (page.locked) {
					return false;
				}
			}
			return true;
		}

		/**
		 * Returns true for an empty page list.
		 */
		public boolean isAllLocked() {
			for (MenuPage page : pages) {
				if (!page.locked) {
					return false;
				}
			}
			return true;
		}

		/**
		 * Only acts when every page is locked; if any page is unlocked, the button keeps its
		 * current state.
		 */
		public void refresh() {
			if (tabButton != null) {
				if (isAllLocked()) {
					tabButton.showWarning(false);
					tabButton.setNewThingShown(false);
					tabButton.setLocked(true);
				}
			}
		}
	}

	private UnresizedStack pageStack;
	private ScrollPane scrollPane;
	private Image blackOverlay;
	private MenuPage currentPage;

	private BlendImage overlay;
	private ParticleActor dustParticles;
	private Image interviewImage;

	private SaleSticker footer;
	private InspirationBar sideNote;

	public Notepad() {
		super();

		// Background
		background = new Image(new TextureRegionDrawable(GameState.Assets.getRegion("BG_bottomNotepad")));
		addActor(background);
		TextureRegion bgRegion = ((TextureRegionDrawable) background.getDrawable()).getRegion();
		// Shifts the region's start by 2 and shortens it by 2, so two texel rows are dropped while
		// the far edge stays put; this changes the region object returned by the asset lookup.
		bgRegion.setRegionY(bgRegion.getRegionY() + 2);
		bgRegion.setRegionHeight(bgRegion.getRegionHeight() - 2);

		// Top binding
		topBinding = new Image(GameState.Assets.getRegion("BG_topNotepad"));
		// The binding's top edge is anchored at 1595, five units below the group's 1600
		// height.
		topBinding.setPosition(background.getWidth() / 2, 1600 - 5, Align.top);

		rings = new UpgradeTabBar();
		// Centres the rings on the binding.
		rings.setPosition(topBinding.getX(Align.center), topBinding.getY(Align.center), Align.center);

		Image spiral = new Image(GameState.Assets.getRegion("BG_notepadSpinacze"));
		spiral.setPosition(topBinding.getX(Align.center) + 8, topBinding.getY(Align.top) - 12, Align.center);

		bookmarkMenu = new MultiplierButton(this);
		// Anchors the button's bottom-left corner 40 units right of and above the binding's
		// bottom-left corner, and it starts hidden until a page asks for it.
		bookmarkMenu.setPosition(topBinding.getX(Align.left) + 40, topBinding.getY(Align.bottom) + 40, Align.bottomLeft);
		bookmarkMenu.fadeVisible(false);

		// The height is fixed at 1600, matching the binding anchor and the scroll pane's initial
		// height.
		setBounds(0, 0, background.getPrefWidth(), 1600);
		setOrigin(Align.center);

		actors = new Array<>();

		// Bookmarks
		bookmarkTable = new Table();
		bookmarkTable.setSize(background.getPrefWidth(), 205);
		bookmarkTable.defaults().space(0);
		bookmarkTable.padLeft(40);
		bookmarkTable.padRight(40);
		bookmarkTable.align(Align.bottomLeft);
		bookmarkTable.setY(topBinding.getY(Align.center) + 12);

		tabs = new Array<>();

		// Every page is built with the same pair of sizes, (170, 190).
		tabs.add(new Tab(new MenuPage[] {
				new MinionsPage(bookmarkOffset + bookmarkHeight, bookmarkBoxHeight),
		}, GameState.Assets.getRegion("UI_bookmarkFingers"), GameState.Assets.getRegion("UI_bookmarkFingers_menu")));

		tabs.add(new Tab(new MenuPage[] {
				new ProcessorsPage(bookmarkOffset + bookmarkHeight, bookmarkBoxHeight),
		}, GameState.Assets.getRegion("UI_bookmarkCaps"), GameState.Assets.getRegion("UI_bookmarkCaps_menu")));

		tabs.add(new Tab(new MenuPage[] { new GoalsPage(bookmarkOffset + bookmarkHeight, bookmarkBoxHeight), },
				GameState.Assets.getRegion("UI_bookmarkAchievements"), GameState.Assets.getRegion("UI_bookmarkAchievements_menu")));

		tabs.add(new Tab(new MenuPage[] { new CareerPage(bookmarkOffset + bookmarkHeight, bookmarkBoxHeight),
				new PrestigePage(bookmarkOffset + bookmarkHeight, bookmarkBoxHeight) },
				GameState.Assets.getRegion("UI_bookmarkPath"), GameState.Assets.getRegion("UI_bookmarkPath_menu")));

		tabs.add(new Tab(new MenuPage[] { new ActiveSkillPage(bookmarkOffset + bookmarkHeight, bookmarkBoxHeight)
				,
				new GemUpgradesPage(bookmarkOffset + bookmarkHeight, bookmarkBoxHeight)
		},
				GameState.Assets.getRegion("UI_bookmarkMetaBuy"), GameState.Assets.getRegion("UI_bookmarkMetaBuy_menu")));

		tabs.add(new Tab(new MenuPage[] { new UnlocksPage(bookmarkOffset + bookmarkHeight, bookmarkBoxHeight) }, GameState.Assets.getRegion("UI_bookmarkMetaUse"),
				GameState.Assets.getRegion("UI_bookmarkMetaUse_menu")));

		// This tab uses the single-page constructor, so it has no bookmark and the loop below
		// skips it.
		tabs.add(new Tab(new BuyGemsPage(bookmarkOffset + bookmarkHeight, bookmarkBoxHeight)));
		
		// Bookmarks are added to the table in tab order, and the exit button is added after them;
		// expandX().right() pushes it to the right edge.
		for (Tab tab : tabs) {
			if (tab.tabButton != null) {
				addPageActor(tab.tabButton);
			}
		}

		exitButton = createExitButton();
		bookmarkTable.add(exitButton).expandX().right();

		// Without transform, a scene2d Table ignores its scale, and setOpen flips the bookmark row
		// by scaling Y to -1 and back to 1.
		bookmarkTable.setTransform(true);
		Label.LabelStyle textStyle = new Label.LabelStyle();
		textStyle.font = GameState.Assets.getFont("fonts/caviar40.fnt");

		// Page scroller
		pageStack = new UnresizedStack();

		scrollPane = new ScrollPane(pageStack);
		// Scrolling is vertical only, and vertical scrolling is forced on even when the page fits.
		scrollPane.setForceScroll(false, true);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(GameState.Assets.getRegion("BG_middleNotepad").getRegionWidth(), 1600);

		blackOverlay = new Image(GameState.Assets.getRegion("FX_blackNotatnik"));

		// Add order is draw order: later actors draw over the page and take touches first.
		addActor(scrollPane);
		addActor(blackOverlay);

		addActor(bookmarkTable);
		addActor(topBinding);
		addActor(rings);
		addActor(bookmarkMenu);
		addActor(spiral);

		overlay = new BlendImage(GameState.Assets.getRegion("FX_blaskNotatnik"));
		overlay.setTouchable(Touchable.disabled);
		// Additive blending (source alpha, one) makes this overlay only brighten what lies under
		// it.
		overlay.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		overlay.setPosition(getWidth() / 2, 0, Align.bottom);
		addActor(overlay);

		dustParticles = new ParticleActor(GameState.Assets.getParticleEffect("particles/dustPortal.p"));
		dustParticles.setPosition(getWidth() / 2, overlay.getY(Align.top) + 50);
		dustParticles.start();
		addActor(dustParticles);

		interviewImage = new Image(GameState.Assets.getRegion("BG_interview"));
		interviewImage.setTouchable(Touchable.disabled);
		addActor(interviewImage);

		footer = new SaleSticker();
		addActor(footer);
		
		sideNote = new InspirationBar();
		sideNote.setVisible(false);
		addActor(sideNote);

		setTouchable(Touchable.enabled);

		addListener(new EventFilterListener(this));

		// Catches touches around the notepad
		touchBlocker = new Group();
		touchBlocker.setTouchable(Touchable.disabled);
		// Spans 1.4 times the width and 1.5 times the height, bottom-centred on the group, and
		// sits at child index 0 behind everything, so it only receives touches that miss the other
		// children; setOpen makes it touchable only while open.
		touchBlocker.setBounds(0, 0, getWidth() * 1.4f, getHeight() * 1.5f);
		touchBlocker.setPosition(getWidth() / 2, 0, Align.bottom);
		touchBlocker.addListener(new DismissClickListener(this));
		addActorAt(0, touchBlocker);

		setFooterShown(false);
	}

	private Button createExitButton() {
		Button button = new Button(new TextureRegionDrawable(GameState.Assets.getRegion("UI_bookmarkExit_menu")));
		// Starts fully transparent; setOpen fades it in and out.
		button.getColor().a = 0;
		button.setOrigin(Align.center);
		button.addListener(new ResetButtonListener(this, button));
		return button;
	}

	private Group touchBlocker;

	/**
	 * Null clears the ring selection; a page inside a tab passes the whole tab's page list with
	 * that page selected; any other page is selected on its own.
	 */
	private void showPageIcon(MenuPage page) {

		if (page == null) {
			rings.select(null);
		} else {
			Tab tab = findTab(page.getClass());
			if (tab != null) {
				rings.setTabs(tab.pages, page);
			} else {
				rings.select(page);
			}
		}
	}

	public Actor addPageActor(Actor actor) {
		actors.add(actor);
		// The -1 padding makes neighbouring bookmarks overlap by a pixel on each side, and toBack
		// places each new one behind the ones added earlier.
		bookmarkTable.add(actor).padLeft(-1).padRight(-1);
		actor.toBack();
		return actor;
	}

	/**
	 * Searches tabs in the order they were added and returns the first tab holding a page of
	 * exactly this class, or null.
	 */
	public Tab findTab(Class<? extends MenuPage> clazz) {
		for (Tab tab : tabs) {
			for (MenuPage page : tab.pages) {
				Class<? extends MenuPage> pageClass = page.getClass();
				if (pageClass == clazz) {
					return tab;
				}
			}
		}
		return null;
	}

	/**
	 * Raises the given bookmark by 60 over 0.2 s and lowers every other pinned one back to 0;
	 * passing null lowers them all. The isPinned checks stop the same move from being queued
	 * again.
	 */
	public void highlightBookmark(BookmarkButton button) {
		if (!bookmarksEnabled && button == null)
			return;

		for (Actor child : actors) {
			if (!(child instanceof BookmarkButton))
				continue;
			if (child == button) {
				BookmarkButton bookmark = (BookmarkButton) child;
				if (!bookmark.isPinned()) {
					bookmark.setPinned(true);
					child.addAction(BugActions.moveY(60, .2f, Interpolation.swing));
				}
			} else if (child != button) {
				BookmarkButton bookmark = (BookmarkButton) child;
				if (bookmark.isPinned()) {
					bookmark.setPinned(false);
					child.addAction(BugActions.moveY(0, .2f, Interpolation.swing));
				}
			}
		}
	}

	public void onMultiplierChanged(MultiplierButton.Multiplier multiplier) {
		if (currentPage != null) {
			if (currentPage.isHidden()) {
				currentPage.onMultiplierChanged(multiplier);
			}
		}
	}

	/**
	 * Does nothing if no tab holds the class or the page is already unlocked; audiovisual only
	 * controls the new-thing marker. If the notepad is showing a page from a different tab, the
	 * bookmark's current page becomes the one just unlocked.
	 */
	public void unlockPage(Class<? extends MenuPage> pageClass, boolean audiovisual) {
		Tab tab = findTab(pageClass);
		if (tab != null) {
			if (tab.getPage(pageClass).locked) {

				MenuPage page = tab.getPage(pageClass);
				page.unlock();

				tab.tabButton.setLocked(false);
				tab.tabButton.setNewThingShown(audiovisual);

				GameState.Game.getGameScreen().getHud().openButton.refresh();

				if (currentPage != null) {
					if (findTab(currentPage.getClass()) != tab) {
						tab.tabButton.setCurrentPage(page);
					}
				}
			}
		}
	}

	/**
	 * Without force, this returns when the state would not change or when bookmarks are disabled;
	 * force bypasses both checks but plays the toggle sound only on a real change.
	 */
	public void setOpen(boolean open, boolean force) {
		if (!force && opened == open || !force && !bookmarksEnabled)
			return;

		if (opened != open) {
			GameState.Sound.playToggle();
		}

		opened = open;

		// Cancels any slide or delayed toggle still running, so the latest call sets the final
		// position.
		clearActions();
		if (open) {
			addAction(Actions.moveToAligned(getX(Align.center), pageHeight, 2, .5f, Interpolation.sineOut));
			bookmarkTable.addAction(Actions.scaleTo(1, -1, .5f, Interpolation.exp5Out));
			exitButton.addAction(Actions.fadeIn(.5f, Interpolation.exp5Out));

			interviewImage.clearActions();
			// The interview image and glow start 100 units below contentY, wait 0.4 s, then rise
			// into place over 0.2 s.
			interviewImage.setY(contentY - 100);
			interviewImage.addAction(Actions.sequence(Actions.delay(0.4f), Actions.moveTo(interviewImage.getX(), contentY, 0.2f, Interpolation.sineOut)));

			overlay.clearActions();
			overlay.setY(contentY - 100);
			overlay.addAction(Actions.sequence(Actions.delay(0.4f), Actions.moveTo(overlay.getX(), contentY, 0.2f, Interpolation.sineOut)));

			if (currentPage != null) {
				bookmarkMenu.fadeVisible(currentPage.isHidden());
			}
		} else {
			highlightBookmark(null);
			showPageIcon((MenuPage) null);
			setSideNoteShown(false);
			setFooterShown(false);

			// Slides the top edge down to closedY and only then runs the refresh runnable.
			addAction(Actions.sequence(Actions.moveToAligned(getX(Align.center), closedY, 2, .5f, Interpolation.sineOut), Actions.run(new RefreshRunnable(this))));

			bookmarkTable.addAction(Actions.scaleTo(1, 1, .5f, Interpolation.exp5Out));
			exitButton.addAction(Actions.fadeOut(.5f, Interpolation.exp5Out));

			bookmarkMenu.fadeVisible(false);
		}

		addAction(Actions.sequence(Actions.delay(0.15f), Actions.run(new ToggleRunnable(this, open))));

		if (open) {
			touchBlocker.setTouchable(Touchable.enabled);
		} else {
			touchBlocker.setTouchable(Touchable.disabled);
		}
	}

	public boolean isCurrentPage(MenuPage page) {
		return isOpen() && currentPage == page;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);

		if (!introDone) {
			// The intro finishes at stage 2 or later once money covers one PassiveUpgrade; the
			// notepad then fades in while rising 300 units over 1 s from 300 below its position.
			if (GameState.Game.getProgress().getStage() >= 2 && GameState.Wallet.getMoney().getValue().compareTo(GameState.Game.getMinions().findByType(PassiveUpgrade.class).getCostForAmount(1)) >= 0) {
				introDone = true;
				setVisible(true);
				addAction(Actions.fadeIn(.3f, Interpolation.sine));
				moveBy(0, -300);
				addAction(Actions.moveBy(0, 300,1, Tweens.Easings.backOut));
			}
		}
		
		if (GameState.Game.getProgress().getStage() >= 2) {
			revealPage(MinionsPage.class);
		}

		if (GameState.Game.getProgress().getStage() >= 3) {
			if (GameState.Game.getProcessors().get(0) != null && GameState.Wallet.getMoney().getValue().compareTo(GameState.Game.getProcessors().get(0).maxRate) >= 0) {
				// Unlocks without the new-thing marker once money reaches the first processor's
				// maxRate.
				unlockPage(ProcessorsPage.class, false);
			}
		}
		
		if (GameState.Game.getProgress().getStage() >= 4) {
			revealPage(UnlocksPage.class);
		}
		
		// The footer follows the current page's completion only while the notepad is open.
		if (opened == true && currentPage != null) {
			if (!footerShown && currentPage.isComplete()) {
				setFooterShown(true);
			} else if (footerShown && !currentPage.isComplete()) {
				setFooterShown(false);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends MenuPage> T getPage(Class<T> clazz) {

		Tab tab = findTab(clazz);
		if (tab != null) {
			return tab.getPage(clazz);
		}

		return null;
	}

	/**
	 * The second argument becomes closedY. For example, with a height of 1600 and pageHeight 1200,
	 * contentY is 400, the interview image and glow sit with their bottoms at 400, the dust starts
	 * at 520, and the background's top is at 1550.
	 */
	public void setLayout(float pageWidth, float closedX, float pageHeight) {

		this.pageHeight = pageHeight;
		closedY = closedX;
		widthHint = pageWidth;

		scrollPane.setHeight(this.pageHeight);
		// The scroll pane's top sits 70 units above the binding's bottom (20 plus bookmarkOffset).
		scrollPane.setPosition(topBinding.getX(Align.bottom), topBinding.getY(Align.bottom) + 20 + bookmarkOffset, Align.top);

		background.setHeight(this.pageHeight);
		background.setPosition(getWidth() / 2, getHeight() - 50, Align.top);

		blackOverlay.setPosition(background.getX(Align.center), background.getY(Align.top) + 20, Align.top);

		contentY = getHeight() - pageHeight;
		
		interviewImage.setPosition(getWidth() / 2, contentY, Align.bottom);
		overlay.setPosition(getWidth() / 2, contentY, Align.bottom);
		dustParticles.setPosition(getWidth() / 2, contentY + 120, Align.bottom);

		float dX = 30;
		float dY = 30;
		footer.clearActions(); // the hide queued before the first layout would move it back to x 0
		// The centre Y, contentY + 30 - height, is the same hidden position that setFooterShown
		// slides the footer to.
		footer.setPosition(getWidth()/2-footer.getWidth()/2 - dX, contentY+dY - footer.getHeight(), Align.center);
		sideNote.setPosition(getWidth()/2+136, contentY+dY, Align.center);
	}

	public void setControlsVisible(boolean b) {
		exitButton.setVisible(b);
		touchBlocker.setVisible(b);
	}

	/**
	 * Class of the page on display, used by openPage to skip reopening the same class; it is null
	 * after clearPage.
	 */
	private Class pageClass;

	/**
	 * Returns false, and only refreshes the rings, when a page of the same class is already open;
	 * otherwise it switches pages and returns true.
	 */
	public boolean openPage(MenuPage page) {
		
		if (pageClass == page.getClass()) {
			showPageIcon(page);
			return false;
		}

		Tab tab = findTab(page.getClass());
		if (tab != null && tab.tabButton != null) {
			tab.tabButton.setCurrentPage(page);
		}

		GameState.Sound.playPageTurn();

		scrollPane.setScrollPercentY(0);
		scrollPane.setScrollingDisabled(true, false);

		showPageIcon(page);
		MenuPage previousPage = currentPage;
		currentPage = page;
		pageClass = page.getClass();
		// Cancels any fade or pending removal left from an earlier slide-out and restores full
		// opacity, then detaches the page so it can be added again.
		page.clearActions();
		page.getColor().a = 1;
		page.remove();

		if (previousPage != null) {
			// Inserting before the previous page draws the new one beneath it, so it shows through
			// as the old page slides off.
			pageStack.addActorBefore(previousPage, page);
		} else {
			pageStack.addActor(page);
		}

		page.onOpen();
		page.refresh();

		// Setting the minimum height to the viewport height before pack makes short pages still
		// fill the scroll pane.
		page.setMinHeight(scrollPane.getHeight());
		page.pack();

		page.fitHeight();

		if (previousPage != null) {
			previousPage.onShow();

			// When vertical is true, the old page slides left by its own width; otherwise it
			// slides right. Either way it fades out over 0.3 s and then removes itself.
			int width = vertical ? 1 : -1;
			previousPage.clearActions();
			previousPage.addAction(Actions.sequence(
					Actions.parallel(Actions.moveBy(-previousPage.getWidth() * width, 0, 0.3f, Interpolation.circleIn), Actions.alpha(0, 0.3f, Interpolation.pow5In)),
					Actions.removeActor()
					));
		}

		// The multiplier button only appears once the unlock level is at least 1.
		if (GameState.Stats.getUnlockLevel().get().intValue() >= 1) {
			bookmarkMenu.fadeVisible(page.isHidden());
		}

		onMultiplierChanged(bookmarkMenu.getMultiplier());	// page changed
		
		setSideNoteShown(page.hasNotifications());
		
		return true;
	}

	/**
	 * Does nothing for a locked page. Otherwise it opens the notepad (without force), switches to
	 * the page, and pins the tab's bookmark, or unpins all bookmarks if the tab has none.
	 */
	public void showPage(Class<? extends MenuPage> pageClass) {

		Tab tab = findTab(pageClass);
		MenuPage page = tab.getPage(pageClass);
		if (page.locked) {
			return;
		}

		toggleOpen(true);

		if (tab != null) {
			openPage(page);
			if (tab.tabButton != null) {
				highlightBookmark(tab.tabButton);
			} else {
				highlightBookmark(null);
			}
		} else {
			highlightBookmark(null);
		}
	}

	/**
	 * The overloads below all route to setOpen(…, false) or showPage.
	 */
	public void toggleOpen(boolean b) {
		setOpen(b, false);
	}

	public void open(Class<? extends MenuPage> pageClass) {
		showPage(pageClass);
	}

	public void openPage(Class<? extends MenuPage> pageClass) {
		showPage(pageClass);
	}

	public void refresh() {
		for (Tab tab : tabs) {
			tab.refresh();
		}
	}

	public void setOpen(boolean open) {
		toggleOpen(open);
	}

	public void reset() {
		clearPage();
	}

	public Notepad getShop() {
		return this;
	}

	public MultiplierButton getMultiplierButton() {
		return bookmarkMenu;
	}

	public void rebuild(boolean animated, boolean force) {
		updateUnlocks();
	}

	public void refreshAll() {
		refreshPages();
	}

	public void revealPage(Class<? extends MenuPage> pageClass) {
		unlockPage(pageClass, true);
	}

	public void setBookmarksEnabled(boolean b) {
		bookmarksEnabled = b;
	}

	/**
	 * The flag makes repeated calls no-ops. Showing places the note's bottom one height below
	 * contentY and slides the bottom up to contentY over 0.4 s; hiding reverses the slide and then
	 * makes it invisible.
	 */
	public void setSideNoteShown(boolean b) {
		
		if (sideNoteShown == b)
			return;
		
		sideNoteShown = b;
		
		float footerY = contentY;

		if (b) {
			sideNote.clearActions();
			sideNote.setY(footerY - sideNote.getHeight(), 4);
			sideNote.setVisible(true);
			sideNote.addAction(Actions.sequence(Actions.moveToAligned(sideNote.getX(Align.center), footerY, 4, .4f, Tweens.Easings.sineOut)));
		} else {
			sideNote.clearActions();
			sideNote.addAction(Actions.sequence(
					Actions.moveToAligned(sideNote.getX(Align.center), footerY - sideNote.getHeight(), 4, .4f, Tweens.Easings.sineInOut),
					Actions.visible(false)
					));
		}
	}
	
	public void setFooterShown(boolean b) {
		
		if (footerShown == b)
			return;
		
		footerShown = b;
		
		// For example, with contentY 400 and a footer 80 high, the footer's centre moves between
		// 350 when hidden and 430 when shown.
		float footerY = contentY + 30;

		if (b) {
			footer.clearActions();
			footer.setY(footerY - footer.getHeight(), 1);
			footer.addAction(Actions.sequence(Actions.moveToAligned(footer.getX(Align.center), footerY, 1, .4f, Tweens.Easings.backOut)));
		} else {
			footer.clearActions();
			footer.addAction(Actions.moveToAligned(footer.getX(Align.center), footerY - footer.getHeight(), 1, .4f, Tweens.Easings.sineInOut));
		}
	}

	public void setAllPagesExpanded(boolean expand) {
		// Only BookmarkButton entries are flipped; any other page actors are skipped.
		for (Actor actor : actors) {
			if (actor instanceof BookmarkButton) {
				((BookmarkButton) actor).setFlipped(expand);
			}
		}
	}

	public Button getExitButton() {
		return exitButton;
	}
	
	public ScrollPane getScrollPane() {
		return scrollPane;
	}

	public void setVertical(boolean b) {
		vertical = b;
	}

	public MultiplierButton getBookmarkMenu() {
		return bookmarkMenu;
	}

	public float getClosedY() {
		return closedY;
	}

	public boolean isIntroDone() {
		return introDone;
	}

	public boolean isOpen() {
		return opened;
	}

	/**
	 * Calls lock on each page whose isAvailable returns true, then refreshes each tab's locked
	 * look and the HUD open button.
	 */
	public void refreshPages() {
		for (Tab tab : tabs) {
			for (MenuPage page : tab.pages) {
				if (page.isAvailable()) {
					page.lock();
				}
			}
			tab.refresh();
		}
		
		GameState.Game.getGameScreen().getHud().openButton.refresh();
	}

	public void updateUnlocks() {
		// With the first minion below level 2 and no prestige, the notepad is hidden and made
		// transparent, and act reveals it again later.
		if (GameState.Game.getMinions().getAll().first().getLevel() < 2 && GameState.Game.getPrestige().getCount() <= 0) {
			introDone = false;
			getColor().a = 0;
			setVisible(false);
		}
		
		// All three classes are registered in the constructor, so these lookups find pages.
		getPage(MinionsPage.class).refresh(true);
		getPage(CareerPage.class).refreshRows();
		getPage(ProcessorsPage.class).refreshSlots();
	}

	/**
	 * Removes the current page at once, with no slide, and clears pageClass so that the next
	 * openPage of that class is not skipped.
	 */
	public void clearPage() {
		scrollPane.setScrollPercentY(0);

		if (currentPage != null) {
			currentPage.onShow();
			currentPage.clearActions();
			currentPage.remove();
		}
		currentPage = null;
		pageClass = null;
	}
}
