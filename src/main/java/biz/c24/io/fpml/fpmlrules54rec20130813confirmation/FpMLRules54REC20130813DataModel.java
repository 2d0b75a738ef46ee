package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataModel;
import biz.c24.io.api.data.FormEnum;
import biz.c24.io.api.data.IDGeneratorMethodEnum;
import biz.c24.io.api.presentation.XMLSink;
import biz.c24.io.api.presentation.XMLSource;

/**
 * DataModel instance for FpML Rules 5.4 REC 2013-08-13
 * 
 * 
 */

public class FpMLRules54REC20130813DataModel extends DataModel {

    private static volatile FpMLRules54REC20130813DataModel instance;

    private static volatile boolean initialized = false;

    /**
     * *
     * 
     * <P>
     * Constructor.
     * </P>
     * 
     * *
     */
    protected FpMLRules54REC20130813DataModel(boolean doInit) {

        // Only a caller passing doInit true gets the configuration applied in the constructor.
        // getInstance passes false and calls init itself.
        if (doInit)
            init();
    }

    /**
     * *
     * 
     * <P>
     * Fetches the singleton instance of the class
     * </P>
     * 
     * 
     * @return the singleton instance of the class
     *         *
     */
    public static FpMLRules54REC20130813DataModel getInstance() {
        // Once initialized is true, callers skip the lock entirely. Both fields are volatile so
        // that a thread seeing true also sees the configured instance.
        if (!initialized) {
            // The lock is taken on ComplexDataType.class, so this shares a monitor with any other
            // code that locks on that class.
            synchronized (ComplexDataType.class) {
                if (instance == null) {
                    // The instance is built with doInit false and then configured here.
                    // initialized becomes true only after init has finished.
                    instance = new FpMLRules54REC20130813DataModel(false);
                    instance.init();
                    initialized = true;
                }
            }
        }
        return instance;
    }

    /**
     * *
     * 
     * <P>
     * Configures the model instance. This method is either called from the
     * constructor or after the instance is instantiated, but before it is
     * returned to the user.
     * </P>
     * 
     * *
     */
    private void init() {
        // All of these settings are applied once, from init, before getInstance hands the instance
        // to any caller. The name is the same label as the class documentation.
        this.setName("FpML Rules 5.4 REC 2013-08-13");
        this.setTargetNamespace("http://www.c24.biz/IO/fpml/fpmlrules54-rec-2013-08-13-confirmation");
        this.setElementFormDefault(FormEnum.UNQUALIFIED);
        this.setAttributeFormDefault(FormEnum.UNQUALIFIED);
        // New objects in this model default to the NATIVE id generator method unless they set
        // their own.
        this.setIdGeneratorMethodDefault(IDGeneratorMethodEnum.NATIVE);
        // Reading and writing for this model both go through XML, using a new source and a new
        // sink for each model instance.
        this.setSource(new XMLSource());
        this.setSink(new XMLSink());
    }
}
