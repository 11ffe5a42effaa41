-- Schema of src/main/assets/itimepunchdb.sqlite, the database that database/DBConnect copies on
-- first use: the tables and columns the code queries. DBConnect adds the rest itself
-- (time_tracking.app_type/emp_tips, jobs.show_in_app, UserInfo.autolunch_after/is_autolunch_enable,
-- company.is_updated, tables employee_pay_rate and temp_overTime). Every value is text, as the code
-- reads and writes it. Rebuild the asset with:
--   rm -f src/main/assets/itimepunchdb.sqlite && python3 -c "import sqlite3; sqlite3.connect('src/main/assets/itimepunchdb.sqlite').executescript(open('tools/itimepunchdb.sql').read())"

-- the employee's records, synced by guid
CREATE TABLE time_tracking (track_id TEXT, emp_id TEXT, emp_inTime TEXT, emp_outTime TEXT, hours TEXT,
  earning TEXT, emp_notes TEXT, emp_inTimeGPS TEXT, emp_outTimeGPS TEXT, type TEXT, flag TEXT, timezone TEXT,
  header TEXT, week TEXT, month TEXT, year TEXT, is_deleted TEXT, is_updated TEXT, guid TEXT,
  createdtimestamp TEXT, updatedtimestamp TEXT, deletedtimestamp TEXT);
CREATE TABLE job_time_tracking (track_id TEXT, job_id TEXT, job_guid TEXT, emp_id TEXT, emp_inTime TEXT,
  emp_outTime TEXT, hours TEXT, earning TEXT, emp_notes TEXT, emp_inTimeGPS TEXT, emp_outTimeGPS TEXT, flag TEXT,
  timezone TEXT, header TEXT, week TEXT, month TEXT, year TEXT, is_deleted TEXT, is_updated TEXT, guid TEXT,
  createdtimestamp TEXT, updatedtimestamp TEXT, deletedtimestamp TEXT);
CREATE TABLE jobs (job_id TEXT, emp_id TEXT, job_title TEXT, job_desc TEXT, job_rate TEXT, is_deleted TEXT,
  is_updated TEXT, guid TEXT, createdtimestamp TEXT, updatedtimestamp TEXT, deletedtimestamp TEXT);
CREATE TABLE advances (advance_id TEXT, emp_id TEXT, adv_date TEXT, amount TEXT, note TEXT, extra_hours TEXT,
  job_id TEXT, type TEXT, flag TEXT, header TEXT, is_deleted TEXT, is_updated TEXT, guid TEXT,
  createdtimestamp TEXT, updatedtimestamp TEXT, deletedtimestamp TEXT);
CREATE TABLE expenses (exp_id TEXT, emp_id TEXT, exp_date TEXT, exp_desc TEXT, exp_amount TEXT, miles TEXT,
  type TEXT, flag TEXT, header TEXT, is_deleted TEXT, is_updated TEXT, guid TEXT,
  createdtimestamp TEXT, updatedtimestamp TEXT, deletedtimestamp TEXT);
CREATE TABLE leaves (leave_id TEXT, emp_id TEXT, date_start TEXT, date_end TEXT, hours TEXT, type TEXT,
  isAdded TEXT, flag TEXT, header TEXT, is_deleted TEXT, is_updated TEXT, guid TEXT,
  createdtimestamp TEXT, updatedtimestamp TEXT, deletedtimestamp TEXT);
CREATE TABLE overtime (ot_id TEXT, emp_id TEXT, ot_start TEXT, ot_end TEXT, extraEarn TEXT, extraHours TEXT,
  ot_rate TEXT, ot TEXT, flag TEXT, header TEXT, is_deleted TEXT, is_updated TEXT, guid TEXT,
  createdtimestamp TEXT, updatedtimestamp TEXT, deletedtimestamp TEXT);
CREATE TABLE gpslocation (gpsid TEXT, guid TEXT);
CREATE TABLE lunch (lunch_id TEXT, guid TEXT);

-- what sync returns beside the records (company by cmp_id), and the user
CREATE TABLE company (cmp_id TEXT, lunch_hour TEXT, mile_rate TEXT, sound_notification TEXT);
CREATE TABLE UserInfo (emp_id TEXT);

-- links from deviceregister, report work tables, version stamps
CREATE TABLE SocialLinks (id TEXT, keyName TEXT, keyValue TEXT, keyId TEXT);
CREATE TABLE Overtime_temp (o_header TEXT, o_hours TEXT, o_earning TEXT, o_ot_hours TEXT, o_week TEXT,
  o_month TEXT, o_year TEXT);
CREATE TABLE user_timestamp (lastTimestamp TEXT, versionName TEXT, versionDescription TEXT, versionID TEXT,
  lastVersionID TEXT);
