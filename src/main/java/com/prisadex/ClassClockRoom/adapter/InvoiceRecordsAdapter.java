/*
 * Binds invoice records into rows through CommonBaseAdapter's convert hook, showing date, price,
 * type, company, school name and address, and a fixed product name. A row shows the expandable
 * section only when the record has a PDF URL, and tapping that section downloads the PDF to
 * external storage with xUtils HttpUtils. Progress and results of the download go to an
 * InvoiceDownloadCallBack built with this adapter.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.lidroid.xutils.HttpUtils;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.InvoiceRecordData;
import com.prisadex.ClassClockRoom.util.DateFormatUtils;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.io.File;
import java.util.List;

/**
 * 我的发票记录adapter
 */
public class InvoiceRecordsAdapter extends CommonBaseAdapter<InvoiceRecordData> {

	public InvoiceRecordsAdapter(Context context, List<InvoiceRecordData> list, int layoutId) {
		super(context, list, layoutId);

	}

	@Override
	protected void convert(CommonViewHolder holder, final InvoiceRecordData data) {

		LinearLayout layout_part2 = (LinearLayout) holder.getView(R.id.layout_expand);

		holder.setText(R.id.invoice_data, data.getFp_date());
		// The price goes through the shared price format string; that string must take one
		// argument matching the type of getFp_price.
		holder.setText(R.id.invoice_price, String.format(ContextUtils.getString(R.string.price), data.getFp_price()));
		
		holder.setText(R.id.type, data.getFp_type());
		holder.setText(R.id.company_text, data.getFp_company());
		holder.setText(R.id.class_room_text, data.getFp_school_name());
		holder.setText(R.id.address_text, data.getFp_school_address());

		// Every invoice row shows the same fixed product name, whatever the record holds.
		holder.setText(R.id.invoice_product, "场地租赁费");

		// The download section is only reachable when a PDF URL exists, so downloadInvoice is only
		// called with a non-empty URL.
		if (StringUtil.isNotEmpty(data.getFp_pdf_url())) {
			layout_part2.setVisibility(View.VISIBLE);
		} else {
			layout_part2.setVisibility(View.GONE);
		}

		// The listener is replaced on every bind, so a recycled row downloads the record it now
		// shows, not the earlier one.
		layout_part2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				downloadInvoice(data);

			}
		});

	}

	private void downloadInvoice(InvoiceRecordData data) {

		// File name uses today's date with the dashes removed (yyyyMMdd) plus a hash of the
		// PDF URL, so different invoices downloaded on the same day get different paths.
		String date = DateFormatUtils.format("yyyy-MM-dd");
		// Integer.toHexString writes a negative hash as two's complement, so the suffix has one to
		// eight hex digits and no minus sign.
		String path = Environment.getExternalStorageDirectory() + "/clock/" + "时钟教室发票_" + date.replace("-", "")
				+ "_" + Integer.toHexString(data.getFp_pdf_url().hashCode()) + ".pdf";
		// Any file already at this path is deleted first, so a download repeated on the same day
		// writes a fresh copy instead of finding an existing file.
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		// A new HttpUtils is created for each tap; two quick taps start two downloads to the same
		// path.
		HttpUtils utils = new HttpUtils();
		utils.download(data.getFp_pdf_url(), path, true, new InvoiceDownloadCallBack(this));

	}

}
