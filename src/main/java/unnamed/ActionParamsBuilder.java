/*
 * Fluent builder that collects up to four optional parameter nodes and turns them into one ordered
 * list. Each setter returns this so calls can chain, and buildParams emits the nodes in a fixed
 * order: action type, action option, custom param, extra param, skipping any that are null.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class ActionParamsBuilder {
    public ContentNode customParam;
    public ActivationType2 actionType;
    public ActivationType actionOption;
    public ContentNode extraParam;

    /**
     * Any earlier custom param is replaced, so only the latest pair is kept, wrapped as an
     * XmlElement of str and str2.
     */
    public ActionParamsBuilder addCustomParam(String str, String str2) {
        this.customParam = new XmlElement(str, str2);
        return this;
    }

    public List<ContentNode> buildParams() {
        // A new list is made on each call, so adding to it does not change the builder. With
        // nothing set, the list comes back empty.
        List<ContentNode> linkedList = new LinkedList<>();
        // A missing action type is only logged. Building still continues, and the list simply has
        // no "acttype" entry.
        if (this.actionType == null) {
            Logger3.error(ActionParamsBuilder.class, "${723}");
        }
        ActivationType2 activationType2 = this.actionType;
        if (activationType2 != null) {
            linkedList.add(new XmlElement("acttype", activationType2.getValue()));
        }
        ActivationType activationType = this.actionOption;
        if (activationType != null) {
            linkedList.add(new XmlElement("actoption", activationType.getValue()));
        }
        ContentNode contentNode = this.customParam;
        if (contentNode != null) {
            linkedList.add(contentNode);
        }
        ContentNode contentNode2 = this.extraParam;
        if (contentNode2 != null) {
            linkedList.add(contentNode2);
        }
        return linkedList;
    }

    public ActionParamsBuilder setActionOption(ActivationType activationType) {
        this.actionOption = activationType;
        return this;
    }

    public ActionParamsBuilder setActionType(ActivationType2 activationType2) {
        this.actionType = activationType2;
        return this;
    }

    public ActionParamsBuilder setExtraParam(ContentNode contentNode) {
        this.extraParam = contentNode;
        return this;
    }
}
