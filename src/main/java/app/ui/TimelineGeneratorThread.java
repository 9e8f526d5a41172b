/*
 * Fills the shared Timeline with four runs of six random sample segments. Each segment starts
 * 0–500 units after the previous end, lasts 800–2800 units, and is labelled with the current clock
 * modulo 1000000.
 */
package app.ui;

import app.subtitle.Timeline;

final class TimelineGeneratorThread extends Thread {

	TimelineGeneratorThread(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	/**
	 * 创建随机的轴
	 */
	@Override
	public final void run() {
		long timerTest = 2000;
		// The first run begins near 2000. For example, random 0.3 gives a start of 2150, and a
		// duration of 1200 then sets the next base to 3350.
		for (int i = 0; i < 6; i++) {
			Segment s = new Segment(System.currentTimeMillis() % 1000000 + "");
			s.startTime = timerTest + (long) (Math.random() * 500);
			timerTest = s.startTime + (long) (Math.random() * 2000 + 800);
			s.endTime = timerTest;
			Timeline.getInstance().addSegment(s, 0, true);
		}
		// Leaves a gap of 4000 after the last segment of the first run.
		timerTest += 4000;
		// 第二组和第三组从同一时间开始，放在不同的轨道上
		final long sectionStart = timerTest;
		long timeTest2 = timerTest;
		for (int i = 0; i < 6; i++) {
			Segment s = new Segment(System.currentTimeMillis() % 1000000 + "");
			s.startTime = timeTest2 + (long) (Math.random() * 500);
			timeTest2 = s.startTime + (long) (Math.random() * 2000 + 800);
			s.endTime = timeTest2;
			s.group=3;
			Timeline.getInstance().addSegment(s, 0, true);
		}
		// Keeps the second run's end before timeTest2 is rewound to sectionStart for the third
		// run.
		timerTest = timeTest2;
		timeTest2 = sectionStart;
		for (int i = 0; i < 6; i++) {
			Segment s = new Segment(System.currentTimeMillis() % 1000000 + "");
			s.startTime = timeTest2 + (long) (Math.random() * 500);
			timeTest2 = s.startTime + (long) (Math.random() * 2000 + 800);
			s.endTime = timeTest2;
			s.group=5;
			s.layer=2;
			Timeline.getInstance().addSegment(s, 0, true);
		}
		// Takes the later end of the two parallel runs, so the last run, after another 4000 gap,
		// overlaps neither.
		if (timeTest2 < timerTest) {
			timeTest2 = timerTest;
		}
		timerTest = timeTest2;
		timerTest += 4000;
		timeTest2 = timerTest;
		// Each segment text in the last run starts with this fixed title before the clock digits.
		final String title = "Arctime双语分隔符⊂↹⊃";
		for (int i = 0; i < 6; i++) {
			Segment s = new Segment(title + System.currentTimeMillis() % 1000000 + "");
			s.startTime = timeTest2 + (long) (Math.random() * 500);
			timeTest2 = s.startTime + (long) (Math.random() * 2000 + 800);
			s.endTime = timeTest2;
			s.group=2;
			Timeline.getInstance().addSegment(s, 0, true);
		}
	}

}
