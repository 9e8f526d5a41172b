/*
 * Reads hardware identifiers through the OSHI library and prints them to the error stream: system
 * serial, firmware version, manufacturer, baseboard serial and processor ID. The dialog stays
 * open. Any exception ends the printing at that point with no message, so only the lines before
 * the failing call appear.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oshi.SystemInfo;
import oshi.hardware.ComputerSystem;
import oshi.hardware.HardwareAbstractionLayer;

final class PrintSystemInfoAction implements ActionListener {

	PrintSystemInfoAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	@Override
    public void actionPerformed(ActionEvent e) {
        try {
            SystemInfo si = new SystemInfo();
            HardwareAbstractionLayer hal = si.getHardware();
            // 获取主板信息
            ComputerSystem computerSystem = hal.getComputerSystem();
            System.err.println("ComputerSystem Serial:" + computerSystem.getSerialNumber());
            System.err.println("ComputerFirmware Version:" + computerSystem.getFirmware().getVersion());
            System.err.println("Manufacturer:"+ computerSystem.getManufacturer());
            System.err.println("Baseboard Serial:" + computerSystem.getBaseboard().getSerialNumber());
            System.err.println("ProcessorID:" + hal.getProcessor().getProcessorID());
        } catch (Exception e2) {
        }
    }

    private TestToolsDialog mainFrame;

}
