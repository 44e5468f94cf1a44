package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sample submission request reports the engine's loaded modules and the scanner's version. */
@RunWith(RobolectricTestRunner.class)
public class SampleRequestModulesTest {

    @Test
    public void requestReportsTheLoadedModulesAndTheScannerVersion() {
        // The engine stand-in has one module loaded: its scanner (id 25 = 0x19), version "1.0".
        assertEquals("25=1", SampleUploadViewModel.describeEntries());
        assertEquals(1, SampleUploadViewModel.findSampleOrigin());
    }

    @Test
    public void requestReportsTheSubmissionCountInHex() {
        DeviceRecordWriter request = new DeviceRecordWriter(new ResultInfo.Builder().withCount(10).build());
        request.setOsVersion("10");
        request.setCertificate(new DumpReport("sample", "/sample.chc", null, DumpReport.ReportType.APPLICATION_DUMP));
        assertTrue(request.buildAttributes().contains("ATTR_0008406F=\"0x0000000A\"\r\n"));
    }
}
