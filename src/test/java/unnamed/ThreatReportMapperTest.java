package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ThreatReportMapperTest {

    private static ResultItem item(ProtectionFeature type, String name, String title, CardModel.Severity state,
            boolean reported) {
        ResultItem item = new ResultItem(type, name, title, name);
        item.state = state;
        item.reported = reported;
        return item;
    }

    @Test
    public void reportedItemsAreGroupedAndSurviveTheDescriptorEncoding() throws Exception {
        List<ArchiveEntry> entries = ThreatReportMapper.groupByReport(Arrays.asList(
                item(ProtectionFeature.VIRUS_SCANNER, "ff", "Trojan", CardModel.Severity.SECURITY_RISK, true),
                item(ProtectionFeature.VIRUS_SCANNER, "1a", "Adware", CardModel.Severity.ATTENTION, true),
                item(ProtectionFeature.PHISHING_SCANNER, "2", "Site", CardModel.Severity.ATTENTION, false)));
        assertEquals(1, entries.size());

        byte[] bytes = ItemList.newBuilder().addAllItems(entries).build().toByteArray();
        ItemList list = ItemList.getDefaultInstance().getParserForType().parseFrom(bytes);
        assertEquals(1, list.items.size());
        ArchiveEntry entry = list.items.get(0);
        assertEquals(entries.get(0), entry);
        assertEquals((int) 0x46BE85ADL, entry.kind);
        assertEquals("malware_classifier", entry.name);
        assertEquals(2, entry.items.size());
        assertEquals("Trojan", entry.items.get(0).description);
        assertEquals(255, entry.items.get(0).score);
        assertEquals(RiskLevel.SEVERE.getNumber(), entry.items.get(0).riskLevel);
        assertEquals(RiskLevel.MEDIUM.getNumber(), entry.items.get(1).riskLevel);
    }
}
