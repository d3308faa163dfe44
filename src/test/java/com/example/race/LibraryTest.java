/*
 * Tests of the XML parsers, date, file and asset helpers, the web service calls and the exam set
 * download, run against server. The service and exam path lists are static, so tests add entries
 * through the two helpers and remove them to choose which server answers; as the assertions show,
 * an entry of DEAD gets no answer and the helpers move on to the next entry.
 */
package com.example.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.race.anlys.DrawXml;
import com.example.race.model.Exam;
import com.example.race.model.ExamPath;
import com.example.race.model.LoadDrawData;
import com.example.race.model.ServiceUrl;
import com.example.race.util.CallingServices;
import com.example.race.util.DateUtil;
import com.example.race.util.FileHelper;
import com.example.race.util.GetServerData;
import com.example.race.util.WebServiceUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class LibraryTest extends RaceTestBase {

	/**
	 * Appends to the process-wide list, so the order of calls sets the order in which entries are
	 * tried.
	 */
	static void addServiceUrl(String ip) {
		ServiceUrl url = new ServiceUrl();
		url.setIp(ip);
		ServiceUrl.add(url);
	}

	static void addExamPath(String path) {
		ExamPath exam = new ExamPath();
		exam.setPath(path);
		ExamPath.add(exam);
	}

	@Test
	public void parsersDatesFilesAndAssets() {
		String xml = "<root><table><title>t</title><versionCode>2</versionCode></table><table><name>n</name></table></root>";
		// Two table elements give two entries even though they hold different fields.
		assertEquals(2, DrawXml.parseVersionCode(xml).size());
		// Truncated XML gives an empty list rather than an exception.
		assertTrue(DrawXml.parseVersionCode("<root><table>").isEmpty());
		// an empty element is read as empty text
		String empty = "<root><table><title/><versionCode>2</versionCode></table></root>";
		assertEquals(1, DrawXml.parseVersionCode(empty).size());
		DrawXml.parseLoadDrawData("<NewDataSet><ds><prizeNote/><examNum>2</examNum></ds></NewDataSet>");
		assertEquals("2", LoadDrawData.get().getExamNum());

		// Month and day come back without leading zeros: 03 becomes 3 and 05 becomes 5; a date in
		// another format gives null.
		assertEquals("2020", DateUtil.getYear("2020-03-05"));
		assertEquals("3", DateUtil.getMonth("2020-03-05"));
		assertEquals("5", DateUtil.getDate("2020-03-05"));
		assertNull(DateUtil.getDate("05.03.2020"));

		FileHelper files = new FileHelper(app);
		assertNull(files.readFirstData("missing.xml"));
		// The second save replaces the first, so only the later text is read back; a file never
		// saved reads as null.
		files.saveFirstData("note.xml", "第一次");
		files.saveFirstData("note.xml", "1");
		assertEquals("1", files.readFirstData("note.xml"));

		// an asset the platform ships
		assertTrue(CallingServices.getFromAssets(app, "geoid_map/README.md").startsWith("These binary protos are generated"));
		// A missing asset reads as empty text, not null.
		assertEquals("", CallingServices.getFromAssets(app, "missing.txt"));
	}

	@Test
	public void soapCallsFailOverToTheNextServer() throws Exception {
		addServiceUrl(DEAD);
		addServiceUrl(server.baseUrl() + "/Service1.svc");
		// The DEAD entry is tried first and gets no answer, so the reply has to come from the
		// second entry.
		String home = WebServiceUtils.getServices("GetData", "", "", "", "1", "1");
		assertTrue(home, home.contains("<examNum>2</examNum>"));
		String date = WebServiceUtils.getService1("GetData", "", "<dataset/>", "", "3", "1",
				new ArrayList<Integer>(Arrays.asList(0, 1)));
		// Only the date's yyyy-MM-dd shape is checked, not its value.
		assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));

		// Keeps only the DEAD entry, so both calls fail: getServices returns null and getService1
		// the text error.
		ServiceUrl.getServiceUrls().removeIf(url -> !url.getIp().equals(DEAD));
		assertNull(WebServiceUtils.getServices("GetData", "", "", "", "1", "1"));
		assertEquals("error", WebServiceUtils.getService1("GetData", "", "<dataset/>", "", "3", "1",
				new ArrayList<Integer>(Arrays.asList(0))));
	}

	@Test
	public void getServiceRetriesUntilTheServerAnswers() throws Exception {
		// The server is stopped, so getService has to keep retrying until the thread starts it
		// again about a second later; the test thread blocks in that call meanwhile.
		server.stop();
		addServiceUrl(server.baseUrl() + "/Service1.svc");
		new Thread(() -> {
			try {
				Thread.sleep(1000);
				startServer(null);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}).start();
		String home = WebServiceUtils.getService("GetData", "", "", "", "1", "1");
		assertTrue(home, home.contains("<trueNum>3</trueNum>"));

		assertTrue(GetServerData.homeData(app, "<where/>").contains("<examNum>2</examNum>"));
		setOffline();
		// Offline, homeData returns empty text.
		assertEquals("", GetServerData.homeData(app, ""));
	}

	@Test
	public void examSetFallsBackToTheNextMirrorThenToError() throws Exception {
		addExamPath(DEAD);
		addExamPath(server.baseUrl() + "/UpFiles/Exam/");
		// Set 2 comes from the second mirror after the DEAD one fails: five questions, with the
		// first one's content and the fourth one's correct key checked.
		ArrayList<Exam> exams = GetServerData.getexamlist(app, 2);
		assertEquals(5, exams.size());
		assertEquals("长城位于哪个国家？", exams.get(0).getContent());
		assertEquals("D", exams.get(3).getCorrectKey());

		// Leaves only DEAD, so the result is a single entry whose id is error rather than an empty
		// list.
		ExamPath.getExamPaths().remove(1);
		exams = GetServerData.getexamlist(app, 2);
		assertEquals(1, exams.size());
		assertEquals("error", exams.get(0).getId());

		setOffline();
		// Offline gives an empty list, unlike the one-entry error list above.
		assertTrue(GetServerData.getexamlist(app, 2).isEmpty());
	}
}
