package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Reads the tests' FpML documents through the model, binds rules and runs them. */
final class Documents
{
    /**
     * Static helpers only; never instantiated.
     */
    private Documents()
    {
    }

    static ComplexDataObject read(String xml) throws Exception
    {
        return FpMLRules54REC20130813DataModel.getInstance().getSource().readObject(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Binds each (element name, rule) pair of bindings in turn, validates the document and returns
     * the first word of each event's message (the rule's name), in order.
     */
    static List<String> fired(ValidationManager manager, String xml, Object... bindings) throws Exception
    {
        // bindings alternate element name and rule. An odd count throws
        // ArrayIndexOutOfBoundsException, and wrong types throw ClassCastException.
        for (int i = 0; i < bindings.length; i += 2)
            manager.addValidationRule((String) bindings[i], (ValidationRule) bindings[i + 1]);
        manager.validateByEvents(read(xml));
        // Splitting once at the first space or colon turns "ird-8: ..." into "ird-8".
        return manager.getEvents().stream().map(e -> e.getMessage().split("[ :]", 2)[0]).toList();
    }

    static List<String> fired(String xml, Object... bindings) throws Exception
    {
        // A fresh manager per call keeps one test's bindings and events out of the next.
        return fired(new ValidationManager(), xml, bindings);
    }
}
